package jobs

import android.app.job.JobParameters
import android.app.job.JobService
import app.utils.DbUpdateHelper
import app.utils.MultiDexInstaller
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import listeners.RefreshClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import statusscreen.UpdateFinishedTask
import updates.UpdateMode

// The scheduled update: downloads the delta archive, unpacks it and records its count.
class UpdateJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        // The downloader must be initialised before download is called.
        PRDownloader.initialize(this)
        val dir = filesDir.absolutePath + "/"
        val dbDir = dir + RefreshClickListener.DB_FOLDER + "/"
        // The delta URL is looked up off the main thread, where onStartJob runs.
        CoroutineScope(Dispatchers.IO).launch {
            val url = DbUpdateHelper(applicationContext).getDeltaUrl()
            PRDownloader.download(url, dir, UpdateMode.DELTA.fileName).build().start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Unpacking and file reads run on an IO coroutine rather than inside the
                    // download callback.
                    CoroutineScope(Dispatchers.IO).launch {
                        File(dbDir).mkdirs()
                        MultiDexInstaller.unzip(dir, UpdateMode.DELTA.fileName, dbDir)
                        // The archive is deleted once unpacked, so only the unpacked files stay.
                        File(dir + UpdateMode.DELTA.fileName).delete()
                        // A missing or non-numeric ccounter.dat records 0 rather than failing the
                        // job.
                        val count = try { File(dbDir + "ccounter.dat").readText().toInt() } catch (e: Exception) { 0 }
                        UpdateFinishedTask.record(applicationContext, count)
                        // A finished update is not retried.
                        jobFinished(params, false)
                    }
                }

                override fun onError(error: Error?) {
                    // A failed download asks the scheduler to retry with backoff.
                    jobFinished(params, true)
                }
            })
        }
        // Work continues asynchronously until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean = true
}
