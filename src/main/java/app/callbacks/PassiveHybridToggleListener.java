/*
 * Routes a checked-state change according to kind. kind 0 saves it as "hybridMode" in the
 * PassiveModeActivity's private "Settings" preferences. kind 1 passes it to
 * UnsafeSettings.onOptionChanged, and any other kind passes it to SettingsFragment.onCheckChanged.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callfilter.app.PassiveModeActivity;
import callfilter.app.UnsafeSettings;
import callfilter.app.ui.settings.SettingsFragment;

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
        String settingsName = "Settings";
        SharedPreferences sharedPref;
        SharedPreferences.Editor editor;
        String prefName;
        switch (kind) {
            // Covers every kind except 0 and 1, and target must then be a SettingsFragment.
            default: {
                SettingsFragment activity3 = (SettingsFragment) target;
                activity3.onCheckChanged(isChecked);
            } break;
            case 0: {
                PassiveModeActivity activity = (PassiveModeActivity) target;
                prefName = "hybridMode";
                // The write is skipped if getSharedPreferences returns null. apply() persists the
                // value in the background.
                if (isChecked) {
                    sharedPref = activity.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, true);
                    if (editor != null) editor.apply();
                }
                else {
                    sharedPref = activity.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
            case 1: {
                UnsafeSettings activity2 = (UnsafeSettings) target;
                // Both branches pass the same value as isChecked.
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
