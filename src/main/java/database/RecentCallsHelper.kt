package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RecentCallsHelper(context: Context) : SQLiteOpenHelper(context, "RecentCalls", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE RecentCalls (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, date INTEGER, company TEXT, type TEXT, type_data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Only phone and date are set, and the other columns stay null.
     */
    fun addCall(phone: String) {
        val values = ContentValues()
        values.put("phone", phone)
        // The date is in milliseconds, unlike the timestamps in seconds in CallsCache.
        values.put("date", System.currentTimeMillis())
        writableDatabase.insert("RecentCalls", null, values)
    }
}
