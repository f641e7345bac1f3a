package callfilter.app

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import app.utils.LicenceHelper
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubsTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val settings get() = app.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    /**
     * Runs before each test; commit() writes synchronously, so these values are stored before any
     * test step starts.
     */
    @Before
    fun localDns() {
        settings.edit().putString("nsIp", "127.0.0.1").putLong("nsDate", Long.MAX_VALUE).commit()
    }

    private fun <T : Activity> click(c: Class<T>, id: Int, before: (T) -> Unit = {}): T {
        val a = Robolectric.buildActivity(c).setup().get()
        before(a)
        a.findViewById<View>(id).performClick()
        // Runs what the click posted to the main looper, so its toasts and preference writes are
        // visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    private fun coin(order: String) = click(CoinActivity::class.java, R.id.saveButton) { it.binding.orderInput.setText(order) }

    @Test
    fun validOrderIdIsSaved() {
        val a = coin("GPA.1234-5678-9012-34567")
        assertEquals("GPA.1234-5678-9012-34567", settings.getString("coinOrder", null))
        assertEquals(a.getString(R.string.coin_id_enteres_and_saved), a.binding.statusText.text.toString())
    }

    @Test
    fun shortOrMalformedOrderIdIsNotSaved() {
        val a = coin("GPA.1234-5678")
        assertEquals(a.getString(R.string.coin_order_id_is_not_valid), ShadowToast.getTextOfLatestToast())
        // An underscore in place of a hyphen is refused too; neither attempt may store an order or
        // subscribe.
        coin("GPA.1234_5678-9012-34567")
        assertNull(settings.getString("coinOrder", null))
        assertFalse(settings.getBoolean("isSubscribed", false))
    }

    @Test
    fun unconfirmedVerifyShowsNoInternet() {
        val a = click(SubscriptionManagerActivity::class.java, R.id.verifyButton)
        assertEquals(a.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.getBoolean("isSubscribed", false))
    }

    @Test
    fun refusedLicenceCheckUnsubscribes() {
        settings.edit().putBoolean("isSubscribed", true).commit()
        // Port 1 is not expected to answer; a check that cannot connect must leave isSubscribed as
        // it was.
        LicenceHelper(app).check("localhost", 1, "key")
        assertTrue(settings.getBoolean("isSubscribed", false))

        withHttpsServer("localhost", 0) { server ->
            server.enqueue(MockResponse().setBody("refused"))
            LicenceHelper(app).check("localhost", server.port, "key")
            assertEquals("/licence/check", server.takeRequest().path)
        }
        // Default true, so this passes only if false was written, not if the key is just missing.
        assertFalse(settings.getBoolean("isSubscribed", true))
    }

    @Test
    fun purchaseWithoutStoreStaysUnpaid() {
        val a = click(HelpUsActivity::class.java, R.id.buyButton)
        assertEquals(a.getString(R.string.helpus_toast_gp_not_connected), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.getBoolean("isSubscribed", false))
    }

    @Test
    fun agreeReturnsOk() {
        val a = click(HelpDefaultApp10::class.java, R.id.agreeButton)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
        assertTrue(app.getSharedPreferences("agreement", Context.MODE_PRIVATE).getBoolean("isAgreed", false))
    }
}
