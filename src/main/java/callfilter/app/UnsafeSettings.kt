package callfilter.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.callbacks.CompactModeToggleListener
import app.callbacks.HideContactsToggleListener
import app.callbacks.NavigationClickListener
import app.callbacks.PassiveHybridToggleListener
import app.callbacks.SettingToggleListener
import app.callbacks.UnsafeToggleListener
import app.callbacks.UseMasksToggleListener

/** Shows the stored "Settings" value before the listener is attached, so opening fires nothing. */
fun CompoundButton.showSetting(key: String, listener: CompoundButton.OnCheckedChangeListener) {
    // A key never stored reads as false, so every switch starts off on first use.
    isChecked = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean(key, false)
    setOnCheckedChangeListener(listener)
}

/**
 * apply writes to disk in the background, but the new value is readable at once.
 */
fun Context.storeSetting(key: String, on: Boolean) =
    getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean(key, on).apply()

class UnsafeSettings : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unsafe_settings)
        // Each key here must be the one its listener stores, or the switch shows a stale value on
        // the next opening.
        findViewById<CompoundButton>(R.id.compactModeSwitch).showSetting("compactMode", CompactModeToggleListener(this))
        findViewById<CompoundButton>(R.id.hideContactsSwitch).showSetting("hideContacts", HideContactsToggleListener(0, this))
        findViewById<CompoundButton>(R.id.notAskSwitch).showSetting("notAsk", SettingToggleListener(2, this))
        findViewById<CompoundButton>(R.id.useMasksSwitch).showSetting("useMasks", UseMasksToggleListener(0, this))
        findViewById<CompoundButton>(R.id.passiveHybridSwitch).showSetting("passiveHybrid", PassiveHybridToggleListener(1, this))
        findViewById<CompoundButton>(R.id.unsafeModeSwitch).showSetting("unsafeMode", UnsafeToggleListener(this))
        findViewById<View>(R.id.cacheButton).setOnClickListener(NavigationClickListener(8, this))
    }

    // Writes the key the passiveHybrid switch reads when the screen opens, so the next opening
    // shows this value.
    fun onOptionChanged(on: Boolean) = storeSetting("passiveHybrid", on)

    fun onSettingChanged(on: Boolean) = storeSetting("unsafeMode", on)
}
