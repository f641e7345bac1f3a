package callfilter.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import callfilter.app.services.AlertService

class PhoneStateReceiver : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        // Acts only on the ringing state, and only while passiveMode is on in Settings. That
        // setting is off by default.
        if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED
                && intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_RINGING
                && context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("passiveMode", false)) {
            // The incoming number extra can be absent, and the overlay then shows no number.
            context.startService(Intent(context, AlertService::class.java)
                    .putExtra("phone", intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)))
        }
    }
}
