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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on a fresh start: after recreation the fragment manager restores the shown screen,
        // and replacing it would drop its back stack.
        if (savedInstanceState == null) reloadStatus()
        val helper = DbUpdateHelper(applicationContext)
        helper.scheduleUpdates()
        val key = getSharedPreferences("Security", MODE_PRIVATE).getString("key", "") ?: ""
        // The licence server is the API host, which is probed over the network off the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val host = helper.findApiHost("/")
            // A host without ':' gets port 443; "h:8443" gives h and 8443, while "h" gives h and
            // 443.
            CheckServerTask(LicenceHelper(applicationContext), key, host.substringBefore(':'), host.substringAfter(':', "443").toInt())()
        }
    }

    // Back on the front (e.g. after pausing protection), the status screen is shown afresh
    override fun onRestart() {
        super.onRestart()
        if (supportFragmentManager.findFragmentById(R.id.container) is StatusFragment) reloadStatus()
    }

    fun reloadStatus() = show(StatusFragment())

    // Every screen but the status screen goes on the back stack; a page graph's host takes Back first.
    // onRestart comes before onStart clears the saved-state flag, hence commitAllowingStateLoss.
    private fun show(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (fragment !is StatusFragment) transaction.addToBackStack(null).setPrimaryNavigationFragment(fragment as? NavHostFragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item ids are array indices. Ids 0–2 open fragments and 3 upwards open SCREENS[id - 3],
        // so menu_screens holds at most ten titles in this order.
        resources.getStringArray(R.array.menu_screens).forEachIndexed { i, title -> menu.add(0, i, i, title) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For example, id 3 opens BlackList and id 9 opens BackupActivity.
        when (item.itemId) {
            0 -> show(SettingsFragment())
            1 -> show(NavHostFragment.create(R.navigation.pages))
            2 -> show(NavHostFragment.create(R.navigation.pages2))
            else -> startActivity(Intent(this, SCREENS[item.itemId - 3]))
        }
        return true
    }

    companion object {
        /**
         * The order must match menu_screens from its fourth entry on.
         */
        private val SCREENS = listOf(BlackList::class.java, UnsafeSettings::class.java, PassiveModeActivity::class.java,
            DisableSecurityActivity::class.java, HelpUsActivity::class.java, HelpPrivacy::class.java, BackupActivity::class.java)
    }
}
