package app.callbacks

import adapter.BwListItemViewHolder
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import callfilter.app.BlackList
import callfilter.app.ui.bwlist.addBWActivity
import database.CallRecord
import kotlin.jvm.internal.Ref

/**
 * Parameter order is owner, id, extra. extra must match id: a Ref.IntRef for 0, a CallRecord
 * otherwise.
 */
class BlackListClickListener(@JvmField val owner: Any, @JvmField val id: Int, @JvmField val extra: Any) : View.OnClickListener {

    @Suppress("SpellCheckingInspection")
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity: ComponentActivity = owner as BlackList
                val value = extra as Ref.IntRef
                val intent = Intent(activity, addBWActivity::class.java)
                // element is read at click time, so later changes to the ref apply.
                intent.putExtra("type", value.element)
                activity.startActivityForResult(intent, 86)
            }

            else -> {
                val holder = owner as BwListItemViewHolder
                val bw = extra as CallRecord
                holder.onItemClick(view, bw)
            }
        }
    }
}
