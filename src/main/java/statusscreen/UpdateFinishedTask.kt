package statusscreen

import android.content.Context
import callfilter.app.R
import callfilter.app.ui.status.StatusFragment
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import updates.UpdateMode

// Runs on the UI thread once an update is unpacked: stores the new size and date, then shows them.
class UpdateFinishedTask(private val count: Ref.IntRef, private val fragment: StatusFragment, private val finishFlag: Boolean, val mode: UpdateMode) : Runnable {
    override fun run() {
        // The count is stored whatever its value, including 0.
        record(fragment.requireContext(), count.element)
        // A count of 0 means the update failed: the listener's error message stays on screen
        if (finishFlag && count.element != 0) fragment.binding.textUpdateStatus.text = fragment.getString(R.string.sStatusUpdated)
        // Runs after the status text is set, so the refreshed stats show the stored size and date.
        fragment.refreshStats()
    }

    companion object {
        /**
         * Also called from UpdateJobService off the UI thread. apply() writes asynchronously, and
         * the date is formatted in the device locale.
         */
        fun record(context: Context, count: Int) {
            context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                .putInt("dbSize", count)
                .putString("dbUpdateDate", DateFormat.getDateTimeInstance().format(Date()))
                .apply()
        }
    }
}
