package callfilter.app

import android.app.Activity
import android.os.Bundle
import app.callbacks.MultiActionCallback
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import app.databinding.CoinBinding

class CoinActivity : Activity() {
    lateinit var binding: CoinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.saveButton.setOnClickListener(MultiActionClickListener(1, this))
        binding.storeButton.setOnClickListener(NavigationClickListener(1, this))
        binding.mailButton.setOnClickListener(SubmitClickListener(1, this))
        binding.swipeRefreshLayout.setOnRefreshListener(MultiActionCallback(this))
        reload()
    }

    /**
     * Reads only stored preferences; nothing is fetched here.
     */
    fun reload() {
        val order = getSharedPreferences("Settings", MODE_PRIVATE).getString("coinOrder", "")
        // Shows the subscription state, then the stored coinOrder on the next line.
        binding.statusText.text = subscriptionState() + "\n" + order
    }
}
