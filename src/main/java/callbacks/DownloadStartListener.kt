package callbacks

import android.util.Log
import com.downloader.OnStartOrResumeListener

/**
 * Called again on each resume, so one id can be logged several times.
 */
class DownloadStartListener(private val id: Int) : OnStartOrResumeListener {
    override fun onStartOrResume() {
        Log.d("CallFilter", "Download $id started")
    }
}
