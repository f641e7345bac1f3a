package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callfilter.app.R

/**
 * Binding for activity_help_us. Each lookup is assigned to a non-null field, so a missing id
 * throws at construction.
 */
class HelpUsBinding(@JvmField val root: SwipeRefreshLayout) {
    @JvmField val swipeRefreshLayout = root
    @JvmField val statusText: TextView = root.findViewById(R.id.statusText)
    @JvmField val buyButton: View = root.findViewById(R.id.buyButton)
    @JvmField val rateButton: View = root.findViewById(R.id.rateButton)
    @JvmField val shareButton: View = root.findViewById(R.id.shareButton)
    @JvmField val storeButton: View = root.findViewById(R.id.storeButton)
    @JvmField val manageButton: View = root.findViewById(R.id.manageButton)

    /**
     * Inflating with a null parent drops the root's layout attributes, and setContentView sizes it
     * instead.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HelpUsBinding(inflater.inflate(R.layout.activity_help_us, null) as SwipeRefreshLayout)
    }
}
