/*
 * Routes a checked-state change according to kind, and every stored value goes to the private
 * "Settings" preferences. kind 0 controls "onlineMode" on the database update screen and allows
 * turning it on only when "isSubscribed" is true. kind 1 stores "passiveMode" and kind 2 stores
 * "notAsk". Any other kind forwards the state to SettingsFragment.onToggleChanged.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.databinding.DbUpdateBinding;

import callfilter.app.DbUpdateSetActivity;
import callfilter.app.PassiveModeActivity;
import callfilter.app.R;
import callfilter.app.UnsafeSettings;
import callfilter.app.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0, 1 and 2 each select a stored preference, and any other value selects the fragment path.
     */
    public final int kind;
    public final Object target;

    public SettingToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        String settingsName = "Settings";
        String prefName;
        SharedPreferences sharedPref;
        SharedPreferences.Editor editor;
        switch (kind) {
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                if (isChecked) {
                    fragment.onToggleChanged(true);
                } else {
                    fragment.onToggleChanged(false);
                }
            } break;
            case 0: {
                DbUpdateSetActivity activity = (DbUpdateSetActivity) target;
                // The subscription flag is read through the application context. A null
                // preferences object or a missing key counts as not subscribed.
                SharedPreferences preferences = activity.getApplicationContext()
                    .getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                prefName = "isSubscribed";
                boolean isSubscribed =
                    preferences != null ? preferences.getBoolean(prefName, false) : false;
                // From here prefName names the key that gets written.
                prefName = "onlineMode";

                // Example: with isSubscribed true, switching on stores onlineMode=true. With
                // isSubscribed false, switching on shows the sponsors-only toast and calls
                // setChecked(false) on onlineModeSwitch.
                if (isChecked) {
                    if (isSubscribed) {
                        sharedPref = activity.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                        editor = sharedPref != null ? sharedPref.edit() : null;
                        if (editor != null) editor.putBoolean(prefName, true);
                        if (editor != null) editor.apply();
                    }
                    else {
                        // Online mode is only available to subscribers, so the switch is turned back off.
                        prefName = activity.getString(R.string.db_toast_only_sponsors_error);
                        // At this point prefName holds the toast text, not the key.
                        Toast.makeText(activity.getApplicationContext(), prefName, Toast.LENGTH_SHORT).show();
                        DbUpdateBinding viewBinding = activity.binding;
                        // A null binding is reported under the name "bi", and the throw null marks
                        // that this path never returns.
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bi");
                            throw null;
                        }
                        // Unchecking the switch from inside this listener does not call it again,
                        // so onlineMode keeps its stored value.
                        viewBinding.onlineModeSwitch.setChecked(false);
                    }
                }
                else {
                    // Switching off needs no subscription check and stores onlineMode=false.
                    sharedPref = activity.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
            case 1: {
                PassiveModeActivity activity2 = (PassiveModeActivity) target;
                prefName = "passiveMode";
                // Writes the new state under "passiveMode". Nothing is written if
                // getSharedPreferences returns null.
                if (isChecked) {
                    sharedPref = activity2.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, true);
                    if (editor != null) editor.apply();
                }
                else {
                    sharedPref = activity2.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
            case 2: {
                UnsafeSettings activity3 = (UnsafeSettings) target;
                prefName = "notAsk";
                // Writes the new state under "notAsk" in the UnsafeSettings activity's
                // preferences, following the same pattern.
                if (isChecked) {
                    sharedPref = activity3.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, true);
                    if (editor != null) editor.apply();
                }
                else {
                    sharedPref = activity3.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
        }
    }
}
