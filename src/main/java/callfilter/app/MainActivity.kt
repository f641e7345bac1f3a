package callfilter.app

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.utils.CheckServerTask
import app.utils.DbUpdateHelper
import app.utils.LicenceHelper
import callfilter.app.ui.settings.SettingsFragment
import callfilter.app.ui.status.StatusFragment
import e3.a_2
import q7.p0

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) reloadStatus()
        val helper = DbUpdateHelper(applicationContext)
        helper.scheduleUpdates()
        val key = getSharedPreferences("Security", MODE_PRIVATE).getString("key", "") ?: ""
        // The licence server is the API host, which is probed over the network off the UI thread.
        a_2.w(p0.o) {
            val host = helper.findApiHost("/")
            CheckServerTask(LicenceHelper(applicationContext), key, host.substringBefore(':'), host.substringAfter(':', "443").toInt())()
        }
    }

    fun reloadStatus() = show(StatusFragment())

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        resources.getStringArray(R.array.menu_screens).forEachIndexed { i, title -> menu.add(0, i, i, title) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            0 -> show(SettingsFragment())
            1 -> show(NavHostFragment.create(R.navigation.pages))
            2 -> show(NavHostFragment.create(R.navigation.pages2))
            else -> startActivity(Intent(this, SCREENS[item.itemId - 3]))
        }
        return true
    }

    companion object {
        private val SCREENS = listOf(BlackList::class.java, UnsafeSettings::class.java, PassiveModeActivity::class.java,
            DisableSecurityActivity::class.java, HelpUsActivity::class.java, HelpPrivacy::class.java, BackupActivity::class.java)
    }
}
