package callfilter.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener

class addReview_negative : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.review_negative)
        findViewById<View>(R.id.category8).setOnClickListener(SubmitClickListener(7, this))
        findViewById<View>(R.id.category3).setOnClickListener(NavigationClickListener(9, this))
        findViewById<View>(R.id.category5).setOnClickListener(ViewActionClickListener(6, this))
        findViewById<View>(R.id.category4).setOnClickListener(ActionClickListener(this, 7))
        findViewById<View>(R.id.category2).setOnClickListener(MultiActionClickListener(7, this))
    }

    /**
     * Opens the final step with this screen's phone extra, type "2" and the category as text, so 5
     * becomes "5". A missing phone extra is passed on as null.
     */
    fun selectCategory(n: Int) {
        startActivity(Intent(this, addReview_final::class.java)
            .putExtra("phone", intent.getStringExtra("phone"))
            .putExtra("type", "2")
            .putExtra("category", n.toString()))
    }
}
