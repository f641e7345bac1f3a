package callfilter.app

import android.app.Activity
import android.os.Bundle
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SettingToggleListener
import app.callbacks.VerificationLongClickListener
import app.databinding.DbUpdateBinding

class DbUpdateSetActivity : Activity() {

    lateinit var binding: DbUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DbUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // showSetting applies the stored value before attaching the listener, so opening this
        // screen doesn't fire SettingToggleListener.
        binding.onlineModeSwitch.showSetting("onlineMode", SettingToggleListener(0, this))
        binding.coinButton.setOnClickListener(NavigationClickListener(2, this))
        binding.helpButton.setOnClickListener(ActionClickListener(this, 1))
        binding.storeButton.setOnClickListener(MultiActionClickListener(2, this))
        // Verification is bound to a long press on the text, not a click.
        binding.verifyText.setOnLongClickListener(VerificationLongClickListener(this))
    }
}
