/*
 * Shows whether call protection is active by checking if the app holds the default dialer role,
 * and shows any countdown of a temporary disable. It also shows database statistics read from
 * shared preferences and attaches the screen's click listeners. onCreateView must run before
 * onViewCreated, because every later step and the download listeners write through the binding it
 * sets.
 */
package callfilter.app.ui.status

import android.app.role.RoleManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callfilter.app.R
import com.downloader.PRDownloader
import databinding.StatusBinding
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import listeners.RefreshClickListener
import statusscreen.StatusViewModel

class StatusFragment : Fragment() {

    /**
     * This is set only in onCreateView, and reading it earlier throws. The download status and
     * progress listeners also write into it.
     */
    lateinit var binding: StatusBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val dialer: Boolean
        // Below Android 10 the default dialer package is compared with our own package
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // If the TelecomManager lookup yields null, the elvis gives false. False never equals
            // the package name, so dialer is false.
            dialer = (activity?.applicationContext?.getSystemService(TelecomManager::class.java)?.defaultDialerPackage ?: false) == activity?.applicationContext?.packageName
        } else {
            // From Android 10 on, RoleManager reports directly whether this app holds the dialer
            // role.
            dialer = (activity?.applicationContext?.getSystemService(Context.ROLE_SERVICE) as RoleManager).isRoleHeld(RoleManager.ROLE_DIALER)
        }
        // When the role is held, both buttons are hidden and the enabled image is shown. Otherwise
        // the buttons appear and the status text turns red.
        if (dialer) {
            binding.button21.visibility = View.INVISIBLE
            binding.button22.visibility = View.INVISIBLE
            binding.textStatus.text = getString(R.string.sStatusSecOn)
            binding.imageStatus.visibility = View.VISIBLE
            binding.imageStatusDisable.visibility = View.INVISIBLE
        } else {
            binding.button21.visibility = View.VISIBLE;
            binding.button22.visibility = View.VISIBLE;
            binding.imageStatus.visibility = View.INVISIBLE
            binding.imageStatusDisable.visibility = View.VISIBLE
            binding.textStatus.text = getString(R.string.sStatusSecOff)
            binding.textStatus.setTextColor("#cf0000".toColorInt())
        }
        val mSettings = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // "disable" holds an expiry time in epoch milliseconds. The default of 0 is always in the
        // past, so without a stored value the timer is hidden. The value is null only when there
        // is no context, and then the timer is left as laid out.
        val expireTime = mSettings?.getLong("disable", DEFAULT_VALUE.toLong())
        if (expireTime != null) {
            if (expireTime > System.currentTimeMillis()) {
                // Example: 5,400,000 ms left gives 1 hour and 30 minutes; whole days count as
                // hours, so 2 days show 47 or 48 hours.
                val timeLeft = expireTime - System.currentTimeMillis()
                val minutes = timeLeft / 60000 % 60
                val hours = timeLeft / (1000 * 60 * 60)
                binding.textDisabledTimer.text =
                    getString(R.string.sStatusSecDisabledTimer)+" "+hours+" "+
                            getString(R.string.sStatusHours)+" "+minutes +" "+
                            getString(R.string.sStatusMins)
                binding.textDisabledTimer.setTextColor(Color.RED)
            } else {
                binding.textDisabledTimer.visibility = View.GONE
            }
        }
        // The statistics are filled before any listener is attached.
        refreshStats()

        // The download library is initialised on every view creation, before the click listeners
        // below are set.
        PRDownloader.initialize(context)

        // Each listener receives a numeric code and this fragment.
        binding.button21.setOnClickListener (NavigationClickListener(11, this))

        binding.imageButton2.setOnClickListener(SubmitClickListener(9, this))

        binding.button22.setOnClickListener(MultiActionClickListener(10, this))

        binding.buttonRefresh.setOnClickListener(RefreshClickListener(8, this))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ViewModelProvider(this).get(StatusViewModel::class.java)
        binding = StatusBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads the counters from the "Main" preferences, not "Settings". A missing key, or a missing
     * activity, shows 0.
     */
    fun refreshStats() {
        val mSettings = activity?.applicationContext?.getSharedPreferences("Main", Context.MODE_PRIVATE)
        binding.blockedNums.text = "${getString(R.string.callsBlocked)} ${mSettings?.getInt("blockCounter", DEFAULT_VALUE) ?: DEFAULT_VALUE}"
        val dbSize = mSettings?.getInt("dbSize", DEFAULT_VALUE) ?: DEFAULT_VALUE
        binding.dbSize.text = getString(R.string.dbSize)+" $dbSize"
        // An empty database keeps the warning visible in red. Any other size hides it.
        if (dbSize == 0) {
            binding.textDbWarning.setTextColor(Color.RED)
        } else {
            binding.textDbWarning.visibility = View.GONE
        }
        // With no stored date, the text ends in "0".
        binding.lastUpdate.text = "${getString(R.string.lastSync)} ${mSettings?.getString("dbUpdateDate", DEFAULT_VALUE.toString()) ?: DEFAULT_VALUE}"
    }

    companion object {
        /**
         * This is the shared default for the block counter, the database size, the disable expiry
         * and the sync date string.
         */
        const val DEFAULT_VALUE = 0
    }
}
