package callfilter.app.services

import android.content.Intent
import android.telecom.Call
import android.telecom.InCallService
import app.utils.CallHolder
import callfilter.app.AskActivity
import callfilter.app.CallActivity
import callfilter.app.addReview_question
import database.CallRecordStore
import database.RecentCallsHelper

class CallService : InCallService() {
    override fun onCallAdded(call: Call) {
        // A call without a handle still goes on, under an empty number.
        val phone = call.details.handle?.schemeSpecificPart ?: ""
        // A ringing call from a black-listed number (type 2) is rejected and counted, unless protection is paused
        if (call.state == Call.STATE_RINGING && getSharedPreferences("Settings", MODE_PRIVATE).getLong("disable", 0) <= System.currentTimeMillis()
                && CallRecordStore(this).all().any { it.phone == phone && it.type == 2 }) {
            // The call is rejected without a text reply. Returning here skips the call screen, the
            // recent-call entry and the callback.
            call.reject(false, null)
            val main = getSharedPreferences("Main", MODE_PRIVATE)
            main.edit().putInt("blockCounter", main.getInt("blockCounter", 0) + 1).apply()
            return
        }
        // Set before CallActivity starts, because that screen finishes at once when no current
        // call is held.
        CallHolder.currentCall = call
        RecentCallsHelper(this).addCall(phone)
        call.registerCallback(object : Call.Callback() {
            // Becomes true once the call goes active, so the disconnect can tell answered calls
            // from missed ones.
            var answered = false

            override fun onStateChanged(call: Call, state: Int) {
                if (state == Call.STATE_ACTIVE) answered = true
                if (state != Call.STATE_DISCONNECTED) return
                // Unregistered on disconnect, so the follow-up screen starts at most once per
                // call.
                call.unregisterCallback(this)
                val next = when {
                    answered -> addReview_question::class.java
                    // notAsk only silences missed calls. The return leaves onStateChanged without
                    // starting anything.
                    getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("notAsk", false) -> return
                    else -> AskActivity::class.java
                }
                // A start from a service context needs FLAG_ACTIVITY_NEW_TASK.
                startActivity(Intent(this@CallService, next).putExtra("phone", phone).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        })
        startActivity(Intent(this, CallActivity::class.java).putExtra("phone", phone).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
