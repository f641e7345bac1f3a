package callfilter.app

import android.app.Activity
import android.os.Bundle
import app.callbacks.SubmitClickListener
import app.databinding.ReviewFinalBinding

/**
 * Last step of a review, opened by the category screens with phone, type and category extras.
 */
class addReview_final : Activity() {
    lateinit var binding: ReviewFinalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReviewFinalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.sendButton.setOnClickListener(SubmitClickListener(6, this))
    }
}
