package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BlackListClickListener
import database.CallRecord
import database.CallRecordStore

class BwListItemViewHolder(view: TextView, private val adapter: BwListAdapter) : RecyclerView.ViewHolder(view) {
    fun bind(record: CallRecord) {
        (itemView as TextView).text = record.phone
        // A new listener is set on every bind, so a recycled row always acts on the record it now
        // shows.
        itemView.setOnClickListener(BlackListClickListener(this, 1, record))
    }

    fun onItemClick(view: View, record: CallRecord) {
        // The stored record goes first. The row is then found by its current index, not the bound
        // position, because earlier removals shift positions.
        CallRecordStore(view.context).remove(record)
        val position = adapter.records.indexOf(record)
        adapter.records.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
