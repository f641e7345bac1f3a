/*
 * Starts one file download and wires its callbacks. Start and pause events go to listeners built
 * with fixed numeric codes. Progress goes to a ProgressReporter that writes text into the
 * fragment. Completion or failure goes to a DownloadStatusListener, which is given the extraction
 * paths, the finish flag and the update mode.
 */
package callfilter.app.ui.status

import android.os.Build
import callbacks.DownloadStartListener
import com.downloader.PRDownloader
import java.io.File
import listeners.DownloadPauseListener
import updates.UpdateMode

internal class DatabaseDownload(private val url:String, private val dirPath:String, private val fileName:String,private val appVersion:Any, private val appEdition:String, private val prefix:String, private val infix:String, private val suffix:String, private val fragment: StatusFragment, private val baseDir: File?, private val dbFolder:String, private val extractRoot:String, private val finishFlag:Boolean, private val mode: UpdateMode) {
    fun run(){
        // The user agent carries the app version and edition, the device brand and model, and the
        // SDK level.
        val request = PRDownloader.download(url, dirPath, fileName).setUserAgent("CallFilter $appVersion $appEdition (${Build.BRAND} ${Build.MODEL}, API ${Build.VERSION.SDK_INT})").build()
        request.setOnStartOrResumeListener(DownloadStartListener(1))
        request.setOnPauseListener(DownloadPauseListener(2))
        val listener = ProgressReporter(prefix, infix, suffix, fragment)
        request.setOnProgressListener(listener)
        request.start(DownloadStatusListener(fragment, baseDir, dbFolder, dirPath, fileName, extractRoot, finishFlag, mode))
    }
}
