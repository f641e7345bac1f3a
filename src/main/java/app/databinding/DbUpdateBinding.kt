package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import callfilter.app.R

/**
 * The private constructor means views are only ever looked up in db_update; a missing id throws
 * when inflate runs.
 */
class DbUpdateBinding private constructor(val root: View) {
    @JvmField val onlineModeSwitch: Switch = root.findViewById(R.id.onlineModeSwitch)
    val coinButton: Button = root.findViewById(R.id.coinButton)
    val helpButton: Button = root.findViewById(R.id.helpButton)
    val storeButton: Button = root.findViewById(R.id.storeButton)
    val verifyText: TextView = root.findViewById(R.id.verifyText)

    companion object {
        fun inflate(inflater: LayoutInflater) = DbUpdateBinding(inflater.inflate(R.layout.db_update, null, false))
    }
}
