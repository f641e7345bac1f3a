package callfilter.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.callbacks.MultiActionClickListener
import java.io.File
import java.io.ObjectOutputStream
import java.util.zip.ZipFile

class BackupActivity : Activity() {
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup)
        status = findViewById(R.id.backupStatus)
        findViewById<TextView>(R.id.backupButton).setOnClickListener(MultiActionClickListener(0, this))
    }

    fun showStatus(s: String) {
        // Each status goes on its own line below the earlier ones.
        status.append(s + "\n")
    }

    fun savePreferences(file: File, name: String) {
        // writeObject needs a Serializable object, which the HashMap copy of getAll provides; use
        // closes the stream even if writing throws.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(HashMap(getSharedPreferences(name, Context.MODE_PRIVATE).all)) }
    }

    fun copyDatabase(name: String, dir: String) {
        // An existing file of that name in dir is overwritten.
        getDatabasePath(name).copyTo(File(dir, name), true)
    }

    fun verifyBackup(path: String): Boolean = try {
        // A backup counts as complete only with all six entries present; an unreadable or absent
        // zip gives false instead of throwing.
        ZipFile(path).use { zip -> listOf("Settings.zbf", "Aa.zbf", "Ma.zbf", "Se.zbf", "bwDB", "RecentCalls").all { zip.getEntry(it) != null } }
    } catch (e: Exception) {
        false
    }

    companion object {
        @JvmStatic
        fun deleteRecursively(f: File) {
            f.deleteRecursively()
        }
    }
}
