package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import callfilter.app.R

/**
 * Each view is looked up once when the binding is built. An id missing from the layout throws
 * right away, because the fields are non-null.
 */
class StatusBinding private constructor(val root: View) {
    val button21: Button = root.findViewById(R.id.button21)
    val button22: Button = root.findViewById(R.id.button22)
    val textStatus: TextView = root.findViewById(R.id.textStatus)
    val imageStatus: ImageView = root.findViewById(R.id.imageStatus)
    val imageStatusDisable: ImageView = root.findViewById(R.id.imageStatusDisable)
    val textDisabledTimer: TextView = root.findViewById(R.id.textDisabledTimer)
    val blockedNums: TextView = root.findViewById(R.id.blockedNums)
    val dbSize: TextView = root.findViewById(R.id.dbSize)
    val textDbWarning: TextView = root.findViewById(R.id.textDbWarning)
    val lastUpdate: TextView = root.findViewById(R.id.lastUpdate)
    val imageButton2: ImageButton = root.findViewById(R.id.imageButton2)
    val buttonRefresh: Button = root.findViewById(R.id.buttonRefresh)
    val textUpdateStatus: TextView = root.findViewById(R.id.textUpdateStatus)

    companion object {
        // Inflated with no parent, so the root's XML layout params apply only when it is added to
        // a container.
        fun inflate(inflater: LayoutInflater) = StatusBinding(inflater.inflate(R.layout.status, null, false))
    }
}
