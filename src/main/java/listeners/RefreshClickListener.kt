package listeners

import android.view.View
import app.utils.DbUpdateHelper
import callfilter.app.R
import callfilter.app.ui.status.DatabaseDownload
import callfilter.app.ui.status.StatusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import updates.UpdateMode
import updates.UpdateState

// Starts the full database update, unless one is already running.
class RefreshClickListener(private val id: Int, private val fragment: StatusFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Checked and set on the UI thread, so two quick clicks cannot both start a download.
        // While the flag stays set, clicks do nothing.
        if (UpdateState.downloadRunning) return
        UpdateState.downloadRunning = true
        val context = fragment.requireContext()
        val dir = context.filesDir
        // A null versionName is passed on as an empty string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // Strings are read here, before the coroutine, while the fragment is still attached.
        val prefix = context.getString(R.string.sStatusDownloading)
        val infix = context.getString(R.string.sStatusOf)
        val suffix = context.getString(R.string.sStatusKb)
        // The API host is probed over the network, so the URL is found off the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val url = DbUpdateHelper(context.applicationContext).getMainUrl()
            DatabaseDownload(url, dir.absolutePath + "/", UpdateMode.MAIN.fileName, version, EDITION, prefix, infix, suffix, fragment, dir, DB_FOLDER, dir.absolutePath, true, UpdateMode.MAIN).run()
        }
    }

    companion object {
        const val EDITION = "free"
        const val DB_FOLDER = "db"
    }
}
