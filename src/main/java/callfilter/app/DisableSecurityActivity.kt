package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener

class DisableSecurityActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.disable_security)
        findViewById<View>(R.id.snooze1h).setOnClickListener(ViewActionClickListener(1, this))
        findViewById<View>(R.id.snooze3h).setOnClickListener(ActionClickListener(this, 2))
        findViewById<View>(R.id.snooze8h).setOnClickListener(NavigationClickListener(3, this))
        findViewById<View>(R.id.snooze24h).setOnClickListener(SubmitClickListener(2, this))
        findViewById<View>(R.id.snooze2d).setOnClickListener(MultiActionClickListener(3, this))
    }

    /** Protection stays off until "disable" (epoch ms) in "Settings"; StatusFragment shows the time left. */
    fun snooze(ms: Long) {
        // Each snooze counts from now and replaces any earlier one. Picking 1h after 2d shortens
        // the pause, and 3h stores now + 10,800,000 ms.
        getSharedPreferences("Settings", MODE_PRIVATE).edit().putLong("disable", System.currentTimeMillis() + ms).apply()
    }
}
