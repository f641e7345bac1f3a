package listeners

import android.util.Log
import com.downloader.OnPauseListener

class DownloadPauseListener(private val id: Int) : OnPauseListener {
    /**
     * This listener only logs, and it does not resume the download.
     */
    override fun onPause() {
        Log.d("CallFilter", "Download $id paused")
    }
}
