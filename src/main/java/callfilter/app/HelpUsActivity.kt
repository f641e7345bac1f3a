package callfilter.app

import android.app.Activity
import android.os.Bundle
import app.callbacks.ActionClickListener
import app.callbacks.HelpUsCallback
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.ReviewRequestListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener
import app.databinding.HelpUsBinding
import com.google.android.play.core.review.b_2

class HelpUsActivity : Activity() {
    lateinit var binding: HelpUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buyButton.setOnClickListener(SubmitClickListener(4, this))
        binding.rateButton.setOnClickListener(ViewActionClickListener(4, this))
        binding.shareButton.setOnClickListener(ActionClickListener(this, 4))
        binding.storeButton.setOnClickListener(NavigationClickListener(6, this))
        binding.manageButton.setOnClickListener(MultiActionClickListener(5, this))
        binding.swipeRefreshLayout.setOnRefreshListener(HelpUsCallback(this))
        // The status is filled from stored preferences before the review request starts.
        reload()
        val manager = b_2(this)
        val task = manager.b()
        task.b.a(w4.f_2(w4.d_2.a, ReviewRequestListener(manager, this)))
        task.c()
    }

    fun reload() {
        binding.statusText.text = subscriptionState()
    }

    /**
     * Both messages replace the subscription state until the next reload.
     */
    fun onPurchaseSuccess() {
        binding.statusText.setText(R.string.subs_purchase_sent)
    }

    fun showError() {
        binding.statusText.setText(R.string.subs_purchase_error)
    }
}
