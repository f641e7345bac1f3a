/*
 * Routes a checked-state change according to kind. kind 0 stores it as "useMasks" in the
 * UnsafeSettings activity's private "Settings" preferences. Any other kind forwards it to
 * SettingsFragment.onOptionChanged.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callfilter.app.UnsafeSettings;
import callfilter.app.ui.settings.SettingsFragment;

public final class UseMasksToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public UseMasksToggleListener(int kind, Object target) {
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
            // Covers every kind except 0, and target must then be a SettingsFragment or the cast
            // fails.
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                if (isChecked) {
                    fragment.onOptionChanged(true);
                }
                else {
                    fragment.onOptionChanged(false);
                }
            } break;
            case 0: {
                UnsafeSettings unsafeSettings = (UnsafeSettings) target;
                prefName = "useMasks";
                // The write is skipped when getSharedPreferences returns null. apply() updates
                // memory at once and writes to disk in the background, so a read right afterwards
                // already sees the new value.
                if (isChecked) {
                    sharedPref = unsafeSettings.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, true);
                    if (editor != null) editor.apply();
                }
                else {
                    sharedPref = unsafeSettings.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
                    editor = sharedPref != null ? sharedPref.edit() : null;
                    if (editor != null) editor.putBoolean(prefName, false);
                    if (editor != null) editor.apply();
                }
            } break;
        }
    }
}
