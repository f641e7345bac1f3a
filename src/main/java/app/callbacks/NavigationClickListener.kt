package app.callbacks

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callfilter.app.AskActivity
import callfilter.app.CoinActivity
import callfilter.app.DbUpdateSetActivity
import callfilter.app.DisableSecurityActivity
import callfilter.app.HelpDefaultApp10
import callfilter.app.HelpDefaultApp79
import callfilter.app.HelpPrivacy
import callfilter.app.HelpUsActivity
import callfilter.app.MainActivity
import callfilter.app.PassiveModeActivity
import callfilter.app.R
import callfilter.app.UnsafeSettings
import callfilter.app.addReview_negative
import callfilter.app.addReview_positive
import callfilter.app.ui.CacheManagement
import callfilter.app.ui.bwlist.addBWActivity
import callfilter.app.ui.status.StatusFragment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * As in the other listeners, id selects both the action and the required owner type; a mismatch
 * throws ClassCastException.
 */
class NavigationClickListener(@JvmField val id: Int, @JvmField val owner: Any) : View.OnClickListener {

    @Suppress("MagicNumber")
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = owner as AskActivity
                // May be null when the extra is absent; it is forwarded as is.
                val phone = activity.intent.getStringExtra("phone")
                val intent = Intent(activity, addBWActivity::class.java)
                intent.putExtra("phone", phone)
                intent.putExtra("type", 1)
                activity.startActivity(intent)
            }

            1 -> {
                val context: Context = owner as CoinActivity
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:PhoneGuard")))
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:PhoneGuard")))
                }
            }

            2 -> {
                val context: Context = owner as DbUpdateSetActivity
                // The intent's context only supplies the package; the activity itself starts it.
                context.startActivity(Intent(context.applicationContext, CoinActivity::class.java))
            }

            // 28800000 ms is eight hours.
            3 -> (owner as DisableSecurityActivity).snooze(28800000L)

            4 -> {
                val context: Context = owner as HelpDefaultApp10
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.sHelpPrivacyUrl))))
            }

            5 -> {
                val privacy = owner as HelpPrivacy
                // Below Android 10 (API 29) HelpDefaultApp79 opens, otherwise HelpDefaultApp10.
                // Finishing afterwards keeps Back from returning here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    privacy.startActivity(Intent(privacy, HelpDefaultApp79::class.java))
                } else {
                    privacy.startActivity(Intent(privacy, HelpDefaultApp10::class.java))
                }
                privacy.finish()
            }

            6 -> {
                val context: Context = owner as HelpUsActivity
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:PhoneGuard")))
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:PhoneGuard")))
                }
            }

            7 -> {
                val activity = owner as PassiveModeActivity
                if (!Settings.canDrawOverlays(activity)) {
                    activity.intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                    // Opening the settings screen does not wait for the user; the checks below and
                    // continueSetup() run straight away, before any result arrives with code 68.
                    activity.startActivityForResult(activity.intent, 68)
                }
                // Any non-zero result leads to a READ_PHONE_STATE request with code 67, which is
                // answered asynchronously.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 67)
                    } else {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 67)
                    }
                }
                if (Settings.canDrawOverlays(activity)) {
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                }
                activity.continueSetup()
            }

            8 -> {
                val context: Context = owner as UnsafeSettings
                context.startActivity(Intent(context, CacheManagement::class.java))
            }

            9 -> (owner as addReview_negative).selectCategory(3)

            10 -> (owner as addReview_positive).selectCategory(8)

            else -> {
                // The fragment must be attached to a MainActivity; a detached fragment gives null
                // and the cast throws.
                val fragment: Fragment = owner as StatusFragment
                val activity: FragmentActivity? = fragment.activity
                (activity as MainActivity).reloadStatus()
            }
        }
    }
}
