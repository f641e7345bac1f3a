/*
 * Saves a switch's on/off state as the boolean "compactMode" in the activity's private "Settings"
 * preferences each time the switch changes.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callfilter.app.UnsafeSettings;

public final class CompactModeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final UnsafeSettings activity;
    public CompactModeToggleListener(UnsafeSettings activity) {
        this.activity = activity;
    }

    /**
     * Both branches write the same key and differ only in the stored value. Nothing is written if
     * getSharedPreferences returns null. apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        String settingsName = "Settings";
        String prefName = "compactMode";
        SharedPreferences.Editor editor;
        SharedPreferences sharedPref;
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
    }
}
