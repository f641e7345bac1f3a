package callfilter.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.Phone
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.CallHolder
import callfilter.app.receivers.PhoneStateReceiver
import callfilter.app.services.AlertService
import callfilter.app.services.CallService
import callfilter.app.ui.bwlist.addBWActivity
import com.android.internal.telecom.IInCallAdapter
import database.CallRecord
import database.CallRecordStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, and Robolectric gives each test fresh app storage,
     * so the store starts empty.
     */
    private val store = CallRecordStore(app)

    private fun click(v: View) {
        // Idles the main looper so work posted by the click runs before the checks.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun name(i: Intent?) = i?.component?.className

    private fun ask(phone: String?) = Robolectric.buildActivity(AskActivity::class.java,
            Intent(app, AskActivity::class.java).putExtra("phone", phone)).setup().get()

    private fun call(phone: String, seen: MutableList<String>): Call {
        // Each call reaching the adapter binder records its method name in seen and returns null.
        val binder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, m, _ -> seen += m.name; null }
        // The hidden constructors are reached by reflection to build a Call outside telecom.
        val adapter = ReflectionHelpers.callConstructor(InCallAdapter::class.java, ClassParameter.from(IInCallAdapter::class.java, binder))
        val call = ReflectionHelpers.callConstructor(Call::class.java, *ClassParameter.fromComponentLists(arrayOf(Phone::class.java,
                String::class.java, InCallAdapter::class.java, String::class.java, Int::class.java), arrayOf(null, phone, adapter, "", 35)))
        // A tel: handle makes schemeSpecificPart return the bare number.
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:$phone")).build())
        return call
    }

    @Test
    fun blockedNumberIsListedAndRemovedByClick() {
        val ask = ask("+100")
        assertEquals("+100", ask.findViewById<TextView>(R.id.askPhone).text.toString())
        click(ask.findViewById(R.id.askBlock))
        val list = Robolectric.buildActivity(BlackList::class.java).setup().get().findViewById<RecyclerView>(R.id.bwList)
        // Measure and layout are needed before the RecyclerView creates child views.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val item = list.getChildAt(0) as TextView
        assertEquals("+100", item.text.toString())
        click(item)
        // Clicking the item removes the entry from both the list and the store.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(store.all().isEmpty())
    }

    @Test
    fun askWithoutNumberWhitelistsTypedNumber() {
        val ask = ask(null)
        click(ask.findViewById(R.id.askWhite))
        val add = Robolectric.buildActivity(addBWActivity::class.java, shadowOf(ask).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.bwPhone).setText("+101")
        click(add.findViewById(R.id.bwSave))
        // The white-list button passes type 1. The name is empty and extra is null.
        assertEquals(listOf(CallRecord("+101", 1, "", null)), store.all())
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        click(ask.findViewById(R.id.askReview))
        assertEquals(addReview_positive::class.java.name, name(shadowOf(ask).nextStartedActivity))
        click(ask.findViewById(R.id.askOpenApp))
        assertEquals(MainActivity::class.java.name, name(shadowOf(ask).nextStartedActivity))
    }

    @Test
    fun blackListAddsForResultAndReloads() {
        val list = Robolectric.buildActivity(BlackList::class.java).setup().get()
        click(list.findViewById(R.id.bwAdd))
        val started = shadowOf(list).nextStartedActivityForResult
        // The request code and the type extra are fixed by BlackList.
        assertEquals(86, started.requestCode)
        assertEquals(2, started.intent.getIntExtra("type", 0))
        // The record is written directly, standing in for a save made on the add screen.
        store.add(CallRecord("+102", 2, "", null), app)
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(1, list.findViewById<RecyclerView>(R.id.bwList).adapter!!.itemCount)
    }

    @Test
    fun callButtonsReachCallAndEndIsRouted() {
        CallHolder.currentCall = null
        // With no current call held, the call screen finishes at once.
        assertTrue(Robolectric.buildActivity(CallActivity::class.java, Intent(Intent.ACTION_DIAL)).create().get().isFinishing)
        val seen = mutableListOf<String>()
        val service = Robolectric.buildService(CallService::class.java).create().get()
        val answered = call("+103", seen)
        service.onCallAdded(answered)
        val start = shadowOf(app).nextStartedActivity
        assertEquals("+103", start.getStringExtra("phone"))
        val screen = Robolectric.buildActivity(CallActivity::class.java, start).setup().get()
        click(screen.findViewById(R.id.callAnswer))
        // Going active marks the call answered, so the disconnect leads to the review question.
        shadowOf(answered).triggerStateChanged(Call.STATE_ACTIVE)
        click(screen.findViewById(R.id.callDecline))
        // The adapter saw an answer followed by a disconnect, in that order.
        assertEquals(listOf("answerCall", "disconnectCall"), seen)
        shadowOf(answered).triggerStateChanged(Call.STATE_DISCONNECTED)
        assertTrue(screen.isFinishing)
        assertEquals(addReview_question::class.java.name, name(shadowOf(app).nextStartedActivity))
        // The missed-call follow-up depends on notAsk, which is checked both ways.
        for (notAsk in listOf(false, true)) {
            app.getSharedPreferences("Settings", 0).edit().putBoolean("notAsk", notAsk).commit()
            val missed = call("+104", seen)
            service.onCallAdded(missed)
            // Clears the call screen started by onCallAdded, so only the disconnect's follow-up is
            // seen.
            shadowOf(app).clearNextStartedActivities()
            shadowOf(missed).triggerStateChanged(Call.STATE_DISCONNECTED)
            assertEquals(if (notAsk) null else AskActivity::class.java.name, name(shadowOf(app).nextStartedActivity))
        }
    }

    @Test
    fun blackListedRingingCallIsRejectedAndCountedUnlessPaused() {
        store.add(CallRecord("+106", 2, "", null), app)
        val seen = mutableListOf<String>()
        val service = Robolectric.buildService(CallService::class.java).create().get()
        // Only a ringing call takes the rejection branch.
        service.onCallAdded(call("+106", seen).also { shadowOf(it).setState(Call.STATE_RINGING) })
        // A rejected call reaches the adapter once and starts no screen.
        assertEquals(listOf("rejectCall"), seen)
        assertNull(shadowOf(app).nextStartedActivity)
        val status = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The counter increment shows on the status screen.
        assertEquals("Calls blocked: 1", status.findViewById<TextView>(R.id.blockedNums).text.toString())
        // 3,600,000 ms pauses protection for one hour.
        Robolectric.buildActivity(DisableSecurityActivity::class.java).setup().get().snooze(3600_000)
        service.onCallAdded(call("+106", seen).also { shadowOf(it).setState(Call.STATE_RINGING) })
        // With protection paused, no second reject is sent and the call screen opens instead.
        assertEquals(listOf("rejectCall"), seen)
        assertEquals(CallActivity::class.java.name, name(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun passiveRingShowsOverlayThatCloses() {
        // Without passiveMode, the receiver starts no service.
        app.getSharedPreferences("Settings", 0).edit().putBoolean("passiveMode", true).commit()
        PhoneStateReceiver().onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+105"))
        val intent = shadowOf(app).nextStartedService
        // The captured intent carries the phone into onStartCommand.
        val service = Robolectric.buildService(AlertService::class.java, intent).create().startCommand(0, 1).get()
        val wm = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        // Exactly one overlay window is added.
        val overlay = wm.views.single()
        assertEquals("+105", overlay.findViewById<TextView>(R.id.alertPhone).text.toString())
        click(overlay.findViewById(R.id.alertClose))
        // Closing removes the window and stops the service.
        assertEquals(0, wm.views.size)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
