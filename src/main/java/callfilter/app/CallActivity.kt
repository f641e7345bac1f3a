package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.telecom.Call
import android.view.View
import android.widget.TextView
import app.callbacks.AnswerCallListener
import app.callbacks.DisconnectCallListener
import app.utils.CallHolder

class CallActivity : Activity() {
    /**
     * Closes the screen once the call ends, e.g. when the other side hangs up.
     */
    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            if (state == Call.STATE_DISCONNECTED) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened by a dial intent with no call in progress: nothing to answer or end
        if (CallHolder.currentCall == null) return finish()
        setContentView(R.layout.activity_call)
        findViewById<TextView>(R.id.callPhone).text = intent.getStringExtra("phone")
        findViewById<View>(R.id.callAnswer).setOnClickListener(AnswerCallListener())
        findViewById<View>(R.id.callDecline).setOnClickListener(DisconnectCallListener())
        // Registered only after the null check; onDestroy unregisters it so the call stops holding
        // this activity.
        CallHolder.currentCall?.registerCallback(callback)
    }

    override fun onDestroy() {
        CallHolder.currentCall?.unregisterCallback(callback)
        super.onDestroy()
    }
}
