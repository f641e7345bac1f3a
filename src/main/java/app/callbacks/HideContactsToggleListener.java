/*
 * Routes a checked-state change according to kind. kind 0 stores the state as "hideContacts" in
 * the "Settings" preferences, and kind 1 passes it to SettingsFragment.onSwitchChanged. Any other
 * kind updates the chip's group first and then calls the chip's own listener.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callfilter.app.UnsafeSettings;
import callfilter.app.ui.settings.SettingsFragment;

import com.google.android.material.chip.Chip;

public final class HideContactsToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Any value other than 0 or 1 selects the chip path.
     */
    public final int kind;
    public final Object target;

    public HideContactsToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        SharedPreferences sharedPref;
        SharedPreferences.Editor editor;
        String prefName;
        String settingsName;
        switch (kind) {
            default: {
                // On the chip path, target is the Chip. Its group listener is consulted before
                // chip.w.
                Chip chip = (Chip) target;
                com.google.android.material.internal.g_2.a_2<Chip> checkedListener = chip.x_2;
                if (checkedListener != null) {
                    com.google.android.material.internal.b_2 chipGroup =
                            ((com.google.android.material.internal.a_2) checkedListener).a;
                    // Checking calls chipGroup.a(chip), and unchecking calls chipGroup.e(chip,
                    // chipGroup.e). chipGroup.d() runs only when that call returns true.
                    boolean isManuallyClickedValid =
                            isChecked ?
                                    chipGroup.a(chip) :
                                        chipGroup.e(chip, chipGroup.e);
                    if (isManuallyClickedValid) {
                        chipGroup.d();
                    }
                }
                // If the chip's own listener is set, it receives the original button and state
                // after the group update.
                CompoundButton.OnCheckedChangeListener listener = chip.w;
                if (listener != null) {
                    listener.onCheckedChanged(btn, isChecked);
                }
            } break;
            case 0: {
                settingsName = "Settings";
                UnsafeSettings activity2 = (UnsafeSettings) target;
                prefName = "hideContacts";
                // Nothing is written when the preferences or the editor are null.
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
            case 1: {
                SettingsFragment fragment = (SettingsFragment) target;
                fragment.onSwitchChanged(isChecked);
            } break;
        }
    }
}
