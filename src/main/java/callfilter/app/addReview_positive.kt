package callfilter.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.ViewActionClickListener

class addReview_positive : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.review_positive)
        findViewById<View>(R.id.category8).setOnClickListener(NavigationClickListener(10, this))
        findViewById<View>(R.id.category3).setOnClickListener(ViewActionClickListener(7, this))
        findViewById<View>(R.id.category4).setOnClickListener(ActionClickListener(this, 8))
        findViewById<View>(R.id.category6).setOnClickListener(MultiActionClickListener(8, this))
    }

    /**
     * Same hand-off as the negative screen, but with type "1". The category number is sent as a
     * string.
     */
    fun selectCategory(n: Int) {
        startActivity(Intent(this, addReview_final::class.java)
            .putExtra("phone", intent.getStringExtra("phone"))
            .putExtra("type", "1")
            .putExtra("category", n.toString()))
    }
}
