package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callfilter.app.R

/**
 * Binding for activity_coin. The layout's root must be a SwipeRefreshLayout or inflate fails the
 * cast, and a missing id throws at construction.
 */
class CoinBinding(@JvmField val root: SwipeRefreshLayout) {
    @JvmField val swipeRefreshLayout = root
    @JvmField val orderInput: EditText = root.findViewById(R.id.orderInput)
    @JvmField val statusText: TextView = root.findViewById(R.id.statusText)
    @JvmField val saveButton: View = root.findViewById(R.id.saveButton)
    @JvmField val storeButton: View = root.findViewById(R.id.storeButton)
    @JvmField val mailButton: View = root.findViewById(R.id.mailButton)

    /**
     * With a null parent the root's layout attributes are ignored, and setContentView then gives
     * it full size.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = CoinBinding(inflater.inflate(R.layout.activity_coin, null) as SwipeRefreshLayout)
    }
}
