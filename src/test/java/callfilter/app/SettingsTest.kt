package callfilter.app

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import callfilter.app.ui.CacheManagement
import callfilter.app.ui.status.StatusFragment
import database.CallsCacheHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * This is the same "Settings" file the screens write their switches to.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0)

    private fun click(a: Activity, id: Int) {
        a.findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> start(c: Class<T>) = Robolectric.buildActivity(c).setup().get()

    @Test
    fun settingsFragmentStoresItsSwitchesAndOpensDbUpdate() {
        // hideContacts starts true, so its click turns it off. The other three start unset, read
        // as false, and turn on.
        prefs.edit().putBoolean("hideContacts", true).commit()
        val main = start(MainActivity::class.java)
        // Menu item 0 opens the settings screen.
        shadowOf(main).clickMenuItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<CompoundButton>(R.id.hideContactsSwitch).isChecked)
        for (id in listOf(R.id.hideContactsSwitch, R.id.hybridModeSwitch, R.id.notAskSwitch, R.id.useMasksSwitch)) click(main, id)
        assertEquals(listOf(false, true, true, true), listOf("hideContacts", "hybridMode", "notAsk", "useMasks").map { prefs.getBoolean(it, false) })
        click(main, R.id.dbUpdateButton)
        assertEquals(DbUpdateSetActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun unsafeSettingsStoreEverySwitchAndOpenCacheManagement() {
        // useMasks starts true, so its click gives false. Every other switch starts unset and ends
        // true.
        prefs.edit().putBoolean("useMasks", true).commit()
        val a = start(UnsafeSettings::class.java)
        assertTrue(a.findViewById<CompoundButton>(R.id.useMasksSwitch).isChecked)
        val ids = listOf(R.id.compactModeSwitch, R.id.hideContactsSwitch, R.id.notAskSwitch, R.id.useMasksSwitch, R.id.passiveHybridSwitch, R.id.unsafeModeSwitch)
        ids.forEach { click(a, it) }
        val keys = listOf("compactMode", "hideContacts", "notAsk", "useMasks", "passiveHybrid", "unsafeMode")
        assertEquals(listOf(true, true, true, false, true, true), keys.map { prefs.getBoolean(it, false) })
        click(a, R.id.cacheButton)
        assertEquals(CacheManagement::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun cacheManagementCountsAndEmptiesTheCache() {
        CallsCacheHelper(RuntimeEnvironment.getApplication()).writableDatabase.apply {
            // "+1$it" gives "+10" and "+11", so the phones differ. No timestamp is needed just to
            // count rows.
            repeat(2) { insert("CallsCache", null, ContentValues().apply { put("phone", "+1$it") }) }
        }
        val a = start(CacheManagement::class.java)
        // The count is formatted from a Long, so the expected strings pass 2L and 0L.
        assertEquals(a.getString(R.string.cache_count, 2L), a.findViewById<TextView>(R.id.cacheCount).text.toString())
        click(a, R.id.clearCacheButton)
        assertEquals(a.getString(R.string.cache_count, 0L), a.findViewById<TextView>(R.id.cacheCount).text.toString())
    }

    @Test
    fun passiveModeTurnsOnWhenTheOverlayPermissionComesBack() {
        // Overlays start denied while READ_PHONE_STATE is granted, so setup must open the overlay
        // settings screen and leave passiveMode off for now.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val a = start(PassiveModeActivity::class.java)
        click(a, R.id.hybridModeSwitch)
        assertTrue(prefs.getBoolean("hybridMode", false))
        click(a, R.id.setupButton)
        assertFalse(prefs.getBoolean("passiveMode", false))
        val overlayRequest = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayRequest.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // The permission is granted before the result arrives, because the result is where
        // passiveMode is switched on.
        shadowOf(a).receiveResult(overlayRequest.intent, Activity.RESULT_OK, null)
        assertTrue(a.findViewById<CompoundButton>(R.id.passiveModeSwitch).isChecked)
        assertTrue(prefs.getBoolean("passiveMode", false))
    }

    @Test
    fun dbUpdateOpensCoinAndLetsASubscriberGoOnline() {
        // onlineMode needs isSubscribed. The next test leaves it unset, and the switch springs
        // back with a toast.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        val a = start(DbUpdateSetActivity::class.java)
        click(a, R.id.onlineModeSwitch)
        assertTrue(a.binding.onlineModeSwitch.isChecked)
        assertTrue(prefs.getBoolean("onlineMode", false))
        click(a, R.id.coinButton)
        assertEquals(CoinActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlineModeIsRefusedToANonSubscriber() {
        val a = start(DbUpdateSetActivity::class.java)
        click(a, R.id.onlineModeSwitch)
        assertFalse(a.binding.onlineModeSwitch.isChecked)
        assertFalse(prefs.getBoolean("onlineMode", false))
        assertEquals(a.getString(R.string.db_toast_only_sponsors_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun everySnoozeButtonStoresItsDuration() {
        val a = start(DisableSecurityActivity::class.java)
        // 2d is 48 hours.
        val hours = mapOf(R.id.snooze1h to 1, R.id.snooze3h to 3, R.id.snooze8h to 8, R.id.snooze24h to 24, R.id.snooze2d to 48)
        for ((id, h) in hours) {
            val before = System.currentTimeMillis()
            click(a, id)
            val left = prefs.getLong("disable", 0) - before
            // The stored value is an absolute end time in ms: at least before plus h hours, with 5
            // s of slack. For example, 3 h gives 10_800_000.
            assertTrue("$h h: $left", left >= h * 3600000L && left < h * 3600000L + 5000)
        }
    }

    @Test
    fun statusScreenShowsTheTimeLeftAfterATwoDaySnoozeAndBackFromSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        click(start(DisableSecurityActivity::class.java), R.id.snooze2d)
        // Stopping and restarting MainActivity makes the status screen reload and show the new
        // snooze.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val status = main.supportFragmentManager.findFragmentById(R.id.container) as StatusFragment
        val timer = status.binding.textDisabledTimer.text.toString()
        // Depending on elapsed time this reads 47 or 48 hours. The trailing space stops a longer
        // number from matching.
        assertTrue(timer, Regex("${main.getString(R.string.sStatusSecDisabledTimer)} (47|48) ").containsMatchIn(timer))
        shadowOf(main).clickMenuItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is StatusFragment)
    }
}
