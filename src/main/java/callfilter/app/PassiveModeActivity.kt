package callfilter.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import app.callbacks.ActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.PassiveHybridToggleListener
import app.callbacks.SettingToggleListener

class PassiveModeActivity : Activity() {

    private lateinit var passiveSwitch: CompoundButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passive_mode)
        passiveSwitch = findViewById(R.id.passiveModeSwitch)
        // The listener is attached here, so checking the switch later in continueSetup fires
        // SettingToggleListener.
        passiveSwitch.showSetting("passiveMode", SettingToggleListener(1, this))
        findViewById<CompoundButton>(R.id.hybridModeSwitch).showSetting("hybridMode", PassiveHybridToggleListener(0, this))
        findViewById<View>(R.id.setupButton).setOnClickListener(NavigationClickListener(7, this))
        findViewById<View>(R.id.helpButton).setOnClickListener(ActionClickListener(this, 5))
    }

    /** Once the overlay and phone-state permissions are granted, checks the switch (its listener stores "passiveMode"). */
    fun continueSetup() {
        // Both conditions are checked again on each result, so setup completes when the second
        // grant arrives, in either order.
        if (Settings.canDrawOverlays(this) &&
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            passiveSwitch.isChecked = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A denied or cancelled result leaves the switch unchanged, since continueSetup only ever
        // checks it.
        if (requestCode == 68) continueSetup()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 67) continueSetup()
    }
}
