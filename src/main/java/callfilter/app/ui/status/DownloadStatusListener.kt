package callfilter.app.ui.status

import app.utils.MultiDexInstaller.Companion.unzip
import callfilter.app.R
import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import statusscreen.UpdateFinishedTask
import updates.UpdateMode
import updates.UpdateState

internal class DownloadStatusListener(private val fragment: StatusFragment, private val baseDir: File?, private val dbFolder:String, private val dirPath:String, private val fileName:String, private val extractRoot:String, private val finishFlag:Boolean, private val mode: UpdateMode) : OnDownloadListener {
    override fun onError(error: Error?) {
        UpdateState.downloadRunning = false
        // The UI is only touched while the fragment is attached, since getString needs a context.
        if ((fragment.isAdded)&&(fragment.activity!=null)) {
            fragment.binding.textUpdateStatus.text = fragment.getString(R.string.no_internet)
        }
    }

    override fun onDownloadComplete() {
        if ((fragment.isAdded)&&(fragment.activity!=null)) fragment.binding.textUpdateStatus.text = fragment.getString(R.string.sStatusDownloaded)
        // Extraction and file reads run off the callback in a coroutine on Dispatchers.IO rather than inline.
        CoroutineScope(Dispatchers.IO).launch {
            val dbDirectory = File(baseDir, dbFolder)
            // The target folder is created first so the archive can be unpacked into it.
            if (!dbDirectory.exists()) dbDirectory.mkdirs()
            // Unpack the downloaded archive, then remove it
            unzip(dirPath, fileName, "$extractRoot/$dbFolder/")
            val toDelete = File("$dirPath$fileName")
            if (toDelete.exists()) toDelete.delete()
            val currentCount = Ref.IntRef()
            try {
                // ccounter.dat holds the record count as plain text; a missing or non-numeric file
                // yields 0 and an error message, shown on the UI thread while the fragment is attached.
                currentCount.element = File("$extractRoot/$dbFolder/ccounter.dat").readText().toInt()
            } catch (e: Exception) {
                fragment.activity?.runOnUiThread { if (fragment.isAdded) fragment.binding.textUpdateStatus.text = fragment.getString(R.string.sStatusErrorWhileUpdatinf) }
                currentCount.element = 0
            }
            // The running flag is cleared before the finish task is posted, so a new update may
            // start.
            UpdateState.downloadRunning = false
            // The finish task runs on the UI thread because it updates views; it is skipped if the
            // fragment has no activity.
            fragment.activity?.runOnUiThread(UpdateFinishedTask(currentCount, fragment, finishFlag, mode))
        }
    }
}
