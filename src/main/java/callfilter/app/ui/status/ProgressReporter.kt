/*
 * Turns each progress callback into the fragment's status line. It shows a whole-number percentage
 * and the byte counts in kilobytes.
 */
package callfilter.app.ui.status

import com.downloader.OnProgressListener
import com.downloader.Progress

internal class ProgressReporter(private val prefix:String, private val infix:String, private val suffix:String, private val fragment: StatusFragment) : OnProgressListener {
    override fun onProgress(progress: Progress?) {
        val currentProgress = progress!!.currentBytes
        val totalProgress = progress.totalBytes
        // Example: 512,000 of 1,024,000 bytes gives 50, shown as "50 % (500 infix 1000 suffix)".
        val percentage = currentProgress * 100 / totalProgress
        val statusString = "$prefix $percentage % (${currentProgress / 1024} $infix ${totalProgress / 1024} $suffix)"
        fragment.binding.textUpdateStatus?.text = statusString
    }
}
