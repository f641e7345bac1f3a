package callfilter.app

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import database.CallRecord
import database.CallRecordStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.ObjectInputStream
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @Test
    fun backupArchivesPreferencesAndDatabasesAndSharesIt() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        // commit() writes synchronously, so the setting is on disk before the backup reads it.
        activity.getSharedPreferences("Settings", 0).edit().putBoolean("passiveMode", true).commit()
        // Closed so the database file is complete on disk before it is archived.
        CallRecordStore(activity).apply { add(CallRecord("+100200", 1, "spam", null), activity); close() }

        activity.findViewById<TextView>(R.id.backupButton).performClick()
        // Runs posted work so the chooser and the status text exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated but still returns the extra.
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("callfilter.app.provider", uri.authority)
        assertEquals("CallFilter_backup.gzz", uri.lastPathSegment)

        // The archive lives under the external files directory, in a folder named after the data
        // directory path.
        val archive = File(activity.getExternalFilesDir(Environment.getDataDirectory().absolutePath), "CallFilter_backup.gzz")
        ZipFile(archive).use { zip ->
            assertEquals(listOf("Settings.zbf", "Aa.zbf", "Ma.zbf", "Se.zbf", "bwDB", "RecentCalls"),
                zip.entries().toList().map { it.name })
            // Settings.zbf holds the Settings preferences as a Java-serialised map.
            val settings = ObjectInputStream(zip.getInputStream(zip.getEntry("Settings.zbf"))).readObject() as Map<*, *>
            assertEquals(true, settings["passiveMode"])
            val db = File(activity.cacheDir, "restored.db")
            // Copied out first, because SQLite cannot open a database from a zip stream.
            zip.getInputStream(zip.getEntry("bwDB")).use { input -> db.outputStream().use { input.copyTo(it) } }
            SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
                it.rawQuery("SELECT phone FROM bwList", null).use { c -> c.moveToFirst(); assertEquals("+100200", c.getString(0)) }
            }
        }
        val steps = listOf(R.string.messageSaveSettings, R.string.messageSavingDatabases, R.string.messagePackingFile,
            R.string.messageOpenSharingDialog, R.string.messageBackupCreated)
        // Each step message is followed by a newline, in this order, and nothing else is shown.
        assertEquals(steps.joinToString("") { activity.getString(it) + "\n" }, activity.findViewById<TextView>(R.id.backupStatus).text.toString())
    }

    @Test
    fun verifyBackupRejectsBrokenFile() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        // A plain text file is not a valid zip, so verification must fail.
        val broken = File(activity.cacheDir, "broken.gzz").apply { writeText("not a zip") }
        assertFalse(activity.verifyBackup(broken.path))
    }
}
