package callfilter.app.ui

import android.app.Activity
import android.database.DatabaseUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView
import callfilter.app.R
import database.CallsCacheHelper

class CacheManagement : Activity() {

    /**
     * Opened on first use, which is the count shown in onCreate.
     */
    private val db by lazy { CallsCacheHelper(this).writableDatabase }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cache_management)
        showCount()
        findViewById<View>(R.id.clearCacheButton).setOnClickListener {
            // Deletes every row, whereas CallsCacheHelper.clearCache drops only expired ones. The
            // count is then read again.
            db.delete("CallsCache", null, null)
            showCount()
        }
    }

    private fun showCount() {
        findViewById<TextView>(R.id.cacheCount).text =
            getString(R.string.cache_count, DatabaseUtils.queryNumEntries(db, "CallsCache"))
    }
}
