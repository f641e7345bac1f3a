package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CallsCacheHelper(context: Context) : SQLiteOpenHelper(context, "CallsCache", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE CallsCache (phone TEXT, timestamp INTEGER, date TEXT, company TEXT, type TEXT, type_data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun clearCache() {
        // Timestamps are in seconds. At a time of 1,000,000 s, rows older than 913,600 are
        // deleted.
        val oldest = System.currentTimeMillis() / 1000 - CACHE_LIFETIME_SECONDS
        writableDatabase.delete("CallsCache", "timestamp < ?", arrayOf(oldest.toString()))
    }

    companion object {
        /**
         * 24 × 60 × 60 = 86,400 seconds, which is one day.
         */
        const val CACHE_LIFETIME_SECONDS = 24 * 60 * 60L
    }
}
