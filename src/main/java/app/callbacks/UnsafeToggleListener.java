/*
 * Forwards each switch change to UnsafeSettings.onSettingChanged with the new checked state.
 */
package app.callbacks;

import android.widget.CompoundButton;

import callfilter.app.UnsafeSettings;

public final class UnsafeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final UnsafeSettings activity;

    public UnsafeToggleListener(UnsafeSettings activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Both branches pass the same value as isChecked, and no preference is written here.
        if (isChecked) {
            activity.onSettingChanged(true);
        }
        else {
            activity.onSettingChanged(false);
        }
    }
}
