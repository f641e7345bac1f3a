package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CallRecordStore(context: Context) : SQLiteOpenHelper(context, "bwDB", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bwList (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, type INTEGER, name TEXT, extra TEXT)")
    }

    /**
     * The schema is only ever created at version 1. Nothing migrates an existing table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The context parameter is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun add(record: CallRecord, context: Context) {
        val values = ContentValues()
        values.put("phone", record.phone)
        values.put("type", record.type)
        values.put("name", record.name)
        values.put("extra", record.extra)
        writableDatabase.insert("bwList", null, values)
    }

    /**
     * Rows come back ordered by id, which is insertion order. An empty table gives an empty list.
     */
    fun all(): List<CallRecord> = readableDatabase.query("bwList", arrayOf("phone", "type", "name", "extra"), null, null, null, null, "id").use { c ->
        List(c.count) { c.moveToNext(); CallRecord(c.getString(0), c.getInt(1), c.getString(2), c.getString(3)) }
    }

    fun remove(record: CallRecord) {
        // Deletes every row with this phone and type, duplicates included. The name and extra
        // fields are not matched.
        writableDatabase.delete("bwList", "phone=? AND type=?", arrayOf(record.phone, record.type.toString()))
    }
}
