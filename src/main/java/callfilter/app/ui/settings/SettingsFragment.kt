package callfilter.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.callbacks.HideContactsToggleListener
import app.callbacks.PassiveHybridToggleListener
import app.callbacks.SettingToggleListener
import app.callbacks.UseMasksToggleListener
import app.callbacks.ViewActionClickListener
import callfilter.app.R
import callfilter.app.showSetting
import callfilter.app.storeSetting

class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.settings, container, false)
        // Each switch shows the value stored under its key, and its listener gets this fragment.
        // The handlers below write those same keys.
        root.findViewById<CompoundButton>(R.id.hideContactsSwitch).showSetting("hideContacts", HideContactsToggleListener(1, this))
        root.findViewById<CompoundButton>(R.id.hybridModeSwitch).showSetting("hybridMode", PassiveHybridToggleListener(2, this))
        root.findViewById<CompoundButton>(R.id.notAskSwitch).showSetting("notAsk", SettingToggleListener(3, this))
        root.findViewById<CompoundButton>(R.id.useMasksSwitch).showSetting("useMasks", UseMasksToggleListener(1, this))
        // The database update button is handled by a listener holding this fragment.
        root.findViewById<View>(R.id.dbUpdateButton).setOnClickListener(ViewActionClickListener(9, this))
        return root
    }

    /**
     * Each handler writes exactly one key, and it must stay the key its switch reads in
     * onCreateView.
     */
    fun onSwitchChanged(on: Boolean) = requireContext().storeSetting("hideContacts", on)

    fun onCheckChanged(on: Boolean) = requireContext().storeSetting("hybridMode", on)

    fun onToggleChanged(on: Boolean) = requireContext().storeSetting("notAsk", on)

    fun onOptionChanged(on: Boolean) = requireContext().storeSetting("useMasks", on)
}
