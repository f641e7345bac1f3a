package callfilter.app.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.utils.DbUpdateHelper

// A daily alarm that makes sure the update job stays scheduled.
class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        DbUpdateHelper(context).scheduleUpdates()
    }

    fun schedule(context: Context) {
        // Request code 0 and the same intent give one shared PendingIntent, so a new schedule
        // replaces the pending alarm.
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, UpdateReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, intent)
    }
}
