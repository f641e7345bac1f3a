package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import database.CallRecord

/**
 * The list is shared with BwListItemViewHolder, which removes rows from it directly; change it
 * only on the main thread and notify the adapter afterwards.
 */
class BwListAdapter(val records: MutableList<CallRecord>) : RecyclerView.Adapter<BwListItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BwListItemViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding is 32 raw pixels on each side, not scaled by screen density.
        view.setPadding(32, 32, 32, 32)
        return BwListItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: BwListItemViewHolder, position: Int) = holder.bind(records[position])

    override fun getItemCount() = records.size
}
