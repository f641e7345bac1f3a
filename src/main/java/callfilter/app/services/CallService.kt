package callfilter.app.services

import android.content.Intent
import android.telecom.Call
import android.telecom.InCallService
import app.utils.CallHolder
import callfilter.app.AskActivity
import callfilter.app.CallActivity
import callfilter.app.addReview_question
import database.RecentCallsHelper

class CallService : InCallService() {
    override fun onCallAdded(call: Call) {
        CallHolder.currentCall = call
        val phone = call.details.handle?.schemeSpecificPart ?: ""
        RecentCallsHelper(this).addCall(phone)
        call.registerCallback(object : Call.Callback() {
            var answered = false

            override fun onStateChanged(call: Call, state: Int) {
                if (state == Call.STATE_ACTIVE) answered = true
                if (state != Call.STATE_DISCONNECTED) return
                call.unregisterCallback(this)
                val next = when {
                    answered -> addReview_question::class.java
                    getSharedPreferences("Settings", 0).getBoolean("notAsk", false) -> return
                    else -> AskActivity::class.java
                }
                startActivity(Intent(this@CallService, next).putExtra("phone", phone).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        })
        startActivity(Intent(this, CallActivity::class.java).putExtra("phone", phone).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
