package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.callbacks.MultiActionClickListener
import app.callbacks.SubmitClickListener

/**
 * Shown after an answered call ends. CallService opens it with the caller's phone extra.
 */
class addReview_question : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.review_question)
        findViewById<View>(R.id.reviewNegative).setOnClickListener(SubmitClickListener(8, this))
        findViewById<View>(R.id.reviewPositive).setOnClickListener(MultiActionClickListener(9, this))
    }
}
