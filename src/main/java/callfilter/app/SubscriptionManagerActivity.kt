package callfilter.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks.ActionClickListener
import app.callbacks.ViewActionClickListener

/**
 * Reads only the local isSubscribed flag; a missing flag reads as inactive.
 */
fun Context.subscriptionState(): String = getString(
    if (getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("isSubscribed", false)) R.string.subs_active
    else R.string.subs_inactive
)

class SubscriptionManagerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_manager)
        findViewById<View>(R.id.copyButton).setOnClickListener(ViewActionClickListener(5, this))
        findViewById<View>(R.id.verifyButton).setOnClickListener(ActionClickListener(this, 6))
        refreshStatus()
    }

    // Not refreshed on its own; call it again after anything changes isSubscribed.
    fun refreshStatus() {
        findViewById<TextView>(R.id.statusText).text = subscriptionState()
    }
}
