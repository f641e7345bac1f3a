package callfilter.app

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import app.utils.CachedDns
import callfilter.app.services.SendReviewService
import database.CallsCacheHelper
import database.RecentCallsHelper
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowJobService
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ReviewsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is MODE_PRIVATE; this is the same "Settings" file the app reads.
     */
    private val settings = app.getSharedPreferences("Settings", 0)

    /**
     * Returns the started Intent so the next screen is built with the extras the previous one
     * passed on.
     */
    private fun click(activity: Activity, id: Int, next: Class<*>): Intent {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity.also { assertEquals(next.name, it.component?.className) }
    }

    @Test
    fun negativeReviewIsScheduledAndStored() {
        val phone = "+15550100"
        // The number must already be in recent calls, because the review later updates that row's
        // type and type_data.
        RecentCallsHelper(app).addCall(phone)
        val start = Intent(app, addReview_question::class.java).putExtra("phone", phone)
        val question = Robolectric.buildActivity(addReview_question::class.java, start).setup().get()
        val toNegative = click(question, R.id.reviewNegative, addReview_negative::class.java)
        val negative = Robolectric.buildActivity(addReview_negative::class.java, toNegative).setup().get()
        val toFinal = click(negative, R.id.category5, addReview_final::class.java)
        val final = Robolectric.buildActivity(addReview_final::class.java, toFinal).setup().get()
        // The expected extras come from these inputs: category5, who switched off, and the text
        // "robocall".
        final.binding.whoSwitch.isChecked = false
        final.binding.reviewText.setText("robocall")
        final.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // 1133 is the same job id that sendReview builds its parameters with.
        val extras = app.getSystemService(JobScheduler::class.java).getPendingJob(1133)!!.extras
        assertEquals(listOf(phone, "5", "2", "2", "robocall"),
            listOf("phone", "category", "type", "who", "text").map { extras.getString(it) })
        RecentCallsHelper(app).readableDatabase.rawQuery("SELECT type, type_data FROM RecentCalls WHERE phone=?", arrayOf(phone)).use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("2", "2251"), listOf(it.getString(0), it.getString(1)))
        }
        CallsCacheHelper(app).readableDatabase.rawQuery("SELECT type_data FROM CallsCache WHERE phone=?", arrayOf(phone)).use {
            assertTrue(it.moveToFirst())
            assertEquals("2251", it.getString(0))
        }
        assertTrue(final.isFinishing)
    }

    private fun sendReview(): ShadowJobService {
        settings.edit().putString("nsIp", "127.0.0.1").putLong("nsDate", System.currentTimeMillis() + 60000).commit()
        val service = Robolectric.setupService(SendReviewService::class.java)
        val extras = PersistableBundle().apply { putString("phone", "+15550100"); putString("category", "5"); putString("text", "robocall") }
        val params = JobParameters(null, null, 1133, extras, null, null, 0, false, false, false, null, null, null)
        assertTrue(service.onStartJob(params))
        val shadow = shadowOf(service)
        val deadline = System.currentTimeMillis() + 60000
        // The job finishes on another thread, so this polls for up to 60 s instead of idling the
        // looper.
        while (!shadow.getIsJobFinished() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(shadow.getIsJobFinished())
        return shadow
    }

    @Test
    fun sendReviewReschedulesWhenHostIsUnreachable() {
        assertTrue(sendReview().getIsRescheduleNeeded())
    }

    @Test
    fun sendReviewPostsTheReviewToTheApiHost() {
        withHttpsServer("api.primary.example", 61980) { server ->
            server.enqueue(MockResponse())
            assertFalse(sendReview().getIsRescheduleNeeded())
            val request = server.takeRequest()
            assertEquals("POST /review", "${request.method} ${request.path}")
            // type and who are missing from the extras and are posted as empty fields. '+' is
            // form-encoded as %2B.
            assertEquals("phone=%2B15550100&category=5&type=&who=&text=robocall", request.body.readUtf8())
        }
    }

    @Test
    fun cachedDnsAnswersFreshAddressAndStoresNothingOnFailure() {
        settings.edit().putString("nsIp", "127.0.0.1").putLong("nsDate", System.currentTimeMillis() + 60000).commit()
        assertEquals("127.0.0.1", CachedDns(app).lookup("api.primary.example").single().hostAddress)
        // nsDate 1 is long past, so the cache is stale. The lookup must then throw and leave both
        // stored values untouched.
        settings.edit().putLong("nsDate", 1L).commit()
        assertThrows(UnknownHostException::class.java) { CachedDns(app).lookup("api.primary.example") }
        assertEquals("127.0.0.1", settings.getString("nsIp", null))
        assertEquals(1L, settings.getLong("nsDate", 0))
    }

    @Test
    fun clearCacheDropsOnlyExpiredRows() {
        val helper = CallsCacheHelper(app)
        val now = System.currentTimeMillis() / 1000
        // "old" is 60 s past CACHE_LIFETIME_SECONDS and "new" is 60 s old. Timestamps are in
        // seconds, not milliseconds.
        for ((phone, age) in listOf("old" to CallsCacheHelper.CACHE_LIFETIME_SECONDS + 60, "new" to 60L)) {
            helper.writableDatabase.insert("CallsCache", null, ContentValues().apply { put("phone", phone); put("timestamp", now - age) })
        }
        helper.clearCache()
        helper.readableDatabase.rawQuery("SELECT phone FROM CallsCache", null).use {
            assertEquals(1, it.count)
            assertTrue(it.moveToFirst())
            assertEquals("new", it.getString(0))
        }
    }
}
