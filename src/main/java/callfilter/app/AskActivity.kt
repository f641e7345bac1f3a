package callfilter.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks.ActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener

class AskActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask)
        // A missing "phone" extra shows an empty label.
        findViewById<TextView>(R.id.askPhone).text = intent.getStringExtra("phone")
        findViewById<View>(R.id.askBlock).setOnClickListener(ViewActionClickListener(0, this))
        findViewById<View>(R.id.askWhite).setOnClickListener(NavigationClickListener(0, this))
        findViewById<View>(R.id.askOpenApp).setOnClickListener(SubmitClickListener(0, this))
        findViewById<View>(R.id.askReview).setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Only a's class is used: a new instance of that activity starts with the same phone extra,
     * and this screen closes.
     */
    fun openActivity(a: Activity) {
        startActivity(Intent(this, a.javaClass).putExtra("phone", intent.getStringExtra("phone")))
        finish()
    }
}
