package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callfilter.app.PassiveModeActivity;
import callfilter.app.UnsafeSettings;
import callfilter.app.ui.settings.SettingsFragment;

/**
 * kind 0 stores "hybridMode" for PassiveModeActivity, 1 forwards to UnsafeSettings, and any other
 * kind forwards to a SettingsFragment.
 */
public final class PassiveHybridToggleListener
        implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public PassiveHybridToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        String settingsName = "Settings";
        SharedPreferences sharedPref;
        SharedPreferences.Editor editor;
        String prefName;
        switch (kind) {
            default: {
                SettingsFragment activity3 = (SettingsFragment) target;
                boolean z2 = false;
                if (isChecked) {
                    z2 = true;
                }
                activity3.onCheckChanged(z2);
            } break;
            case 0: {
                PassiveModeActivity activity = (PassiveModeActivity) target;
                prefName = "hybridMode";
                if (isChecked) {
                    sharedPref = activity.getSharedPreferences(settingsName, 0);
                    // With no preferences object there is no editor and the change is silently
                    // lost.
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, true);
                    if (editor != null) editor.apply();
                }
                else {
                    sharedPref = activity.getSharedPreferences(settingsName, 0);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
            case 1: {
                UnsafeSettings activity2 = (UnsafeSettings) target;
                if (isChecked) {
                    activity2.onOptionChanged(true);
                }
                else {
                    activity2.onOptionChanged(false);
                }
            } break;
        }
    }
}
