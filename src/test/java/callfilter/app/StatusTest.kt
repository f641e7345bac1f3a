package callfilter.app

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.role.RoleManager
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import androidx.core.graphics.toColorInt
import org.robolectric.RuntimeEnvironment
import app.utils.DbUpdateHelper
import app.utils.MultiDexInstaller
import callfilter.app.receivers.UpdateReceiver
import callfilter.app.ui.status.DatabaseDownload
import callfilter.app.ui.status.StatusFragment
import jobs.UpdateJobService
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import updates.UpdateMode

@RunWith(RobolectricTestRunner::class)
class StatusTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun status(): StatusFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as StatusFragment
    }

    /**
     * Up to 300 rounds of 50 ms, about 15 s. The looper is drained each round because background
     * work posts its results there.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Builds an in-memory zip with one entry per name/text pair, ready to serve as a response
     * body.
     */
    private fun zip(vararg entries: Pair<String, String>): Buffer {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()) }
        }
        return Buffer().write(bytes.toByteArray())
    }

    private fun download(fragment: StatusFragment, body: Buffer, code: Int = 200) {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(code).setBody(body))
            val dir = context.filesDir
            // The flag is set before run and waited on after. The download must clear it on
            // success and on failure alike.
            updates.UpdateState.downloadRunning = true
            // Every path gets the one queued response. The file name in the URL only has to look
            // like a real archive.
            DatabaseDownload(server.url("/iidata6.zip").toString(), dir.absolutePath + "/", "main.zip", "1", "free", "Downloading", "of", "KB",
                fragment, dir, "db", dir.absolutePath, true, UpdateMode.MAIN).run()
            waitFor { !updates.UpdateState.downloadRunning }
        }
    }

    @Test
    fun statusShowsOffWithoutDialerRoleAndOnWithIt() {
        val off = status().binding
        assertEquals(context.getString(R.string.sStatusSecOff), off.textStatus.text.toString())
        assertEquals("#cf0000".toColorInt(), off.textStatus.currentTextColor)
        assertEquals(View.VISIBLE, off.button21.visibility)
        assertEquals(View.VISIBLE, off.button22.visibility)

        // With the dialer role held, a new fragment is built so it reads the role afresh and shows
        // the on state.
        shadowOf(context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        val on = status().binding
        assertEquals(context.getString(R.string.sStatusSecOn), on.textStatus.text.toString())
        assertEquals(View.INVISIBLE, on.button21.visibility)
        assertEquals(View.VISIBLE, on.imageStatus.visibility)
    }

    @Test
    fun downloadedArchiveIsUnpackedCountedAndShown() {
        val fragment = status()
        assertEquals(View.VISIBLE, fragment.binding.textDbWarning.visibility)
        download(fragment, zip("ccounter.dat" to "1234", "data.db" to "numbers"))
        // dbSize must end with the counter from ccounter.dat, "1234", which is also stored as an
        // Int below.
        waitFor { fragment.binding.dbSize.text.endsWith(" 1234") }
        assertEquals(1234, context.getSharedPreferences("Main", 0).getInt("dbSize", 0))
        assertNotNull(context.getSharedPreferences("Main", 0).getString("dbUpdateDate", null))
        assertEquals(View.GONE, fragment.binding.textDbWarning.visibility)
        assertTrue(File(context.filesDir, "db/data.db").exists())
        // The downloaded archive is removed once it has been unpacked.
        assertFalse(File(context.filesDir, "main.zip").exists())
    }

    @Test
    fun archiveWithoutCounterReportsAnErrorAndSizeZero() {
        val fragment = status()
        download(fragment, zip("data.db" to "numbers"))
        // Without ccounter.dat, dbSize is still written, as 0. Reading with -1 as the default
        // tells 0 apart from a missing key.
        waitFor { context.getSharedPreferences("Main", 0).contains("dbSize") }
        assertEquals(0, context.getSharedPreferences("Main", 0).getInt("dbSize", -1))
        assertEquals(Color.RED, fragment.binding.textDbWarning.currentTextColor)
        assertEquals(context.getString(R.string.sStatusErrorWhileUpdatinf), fragment.binding.textUpdateStatus.text.toString())
    }

    @Test
    fun updatesEndAfterTheStatusScreenIsLeft() {
        val fragment = status()
        (fragment.requireActivity() as MainActivity).reloadStatus()
        shadowOf(Looper.getMainLooper()).idle()
        download(fragment, zip("data.db" to "numbers"))
        download(fragment, Buffer(), 404)
    }

    @Test
    fun refreshWithTheServerDownShowsNoInternet() {
        val fragment = status()
        fragment.binding.buttonRefresh.performClick()
        // The flag is set at once on the click and cleared when the request to the missing server
        // fails.
        assertTrue(updates.UpdateState.downloadRunning)
        waitFor { !updates.UpdateState.downloadRunning }
        assertEquals(context.getString(R.string.no_internet), fragment.binding.textUpdateStatus.text.toString())
    }

    @Test
    fun updateJobIsScheduledOnceWithTheUserInterval() {
        val scheduler = context.getSystemService(JobScheduler::class.java)
        DbUpdateHelper(context).scheduleUpdates()
        // 89 is the update job id. The default interval is 8 hours, 28_800_000 ms.
        assertEquals(8 * 3600_000L, scheduler.getPendingJob(89).intervalMillis)
        assertNotNull(shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm)

        context.getSharedPreferences("Settings", 0).edit().putBoolean("isSubscribed", true).putInt("updateTime", 12).commit()
        UpdateReceiver().onReceive(context, null)
        // The job already exists, so the new updateTime does not change it. Only after cancelAll
        // is it scheduled with 12 hours.
        assertEquals(8 * 3600_000L, scheduler.getPendingJob(89).intervalMillis)
        scheduler.cancelAll()
        UpdateReceiver().onReceive(context, null)
        assertEquals(12 * 3600_000L, scheduler.getPendingJob(89).intervalMillis)
    }

    @Test
    fun updateJobAsksForARetryWhenTheArchiveCannotBeFetched() {
        val job = shadowOf(Robolectric.setupService(UpdateJobService::class.java).apply {
            // true means the work carries on elsewhere, so the test waits for isJobFinished.
            assertTrue(onStartJob(JobParameters(null, null, 89, PersistableBundle(), null, null, 0, false, false, false, null, null, null)))
        })
        waitFor { job.isJobFinished }
        assertTrue(job.isRescheduleNeeded)
    }

    @Test
    fun urlsNameThePremiumArchivesOnlyForSubscribers() {
        val helper = DbUpdateHelper(context)
        // Without isSubscribed the free archive names are used; with it, the premium ones.
        assertEquals("https://api.primary.example:61980/iidata6.zip", helper.getMainUrl())
        assertEquals("https://api.primary.example:61980/dddata.zip", helper.getDeltaUrl())
        context.getSharedPreferences("Settings", 0).edit().putBoolean("isSubscribed", true).commit()
        assertEquals("https://api.primary.example:61980/mainpremium.zip", helper.getMainUrl())
        assertEquals("https://api.primary.example:61980/deltapremium.zip", helper.getDeltaUrl())
    }

    @Test
    fun unzipSkipsEntriesOutsideItsFolder() {
        val dir = File(context.filesDir, "z/").apply { mkdirs() }
        // "../evil.txt" would land in dir itself, one level above out/. It must stay absent while
        // ok.txt is extracted.
        File(dir, "a.zip").writeBytes(zip("../evil.txt" to "x", "ok.txt" to "y").readByteArray())
        File(dir, "out").mkdirs()
        MultiDexInstaller.unzip(dir.absolutePath + "/", "a.zip", dir.absolutePath + "/out/")
        assertTrue(File(dir, "out/ok.txt").exists())
        assertFalse(File(dir, "evil.txt").exists())
    }
}
