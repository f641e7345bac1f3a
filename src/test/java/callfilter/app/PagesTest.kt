package callfilter.app

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.*
import callfilter.app.ui.status.StatusFragment
import com.google.android.material.chip.Chip
import com.google.android.material.internal.a_2
import com.google.android.material.internal.b_2
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.search.SearchView.TransitionState
import com.google.android.material.textfield.e_2
import com.google.android.material.textfield.l_2
import com.google.android.material.textfield.s_2
import com.google.firebase.crashlytics.internal.model.o_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.StringReader
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * idleFor moves the main looper clock on by one second, so delayed navigation and transition
     * work has run before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Puts a bare NavHostFragment on a plain FragmentActivity so a graph can be driven without
     * MainActivity. commitNow makes its view exist before it is returned.
     */
    private fun host(graph: Int): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        return host
    }

    /**
     * The fragment is looked up again on every call, because the primary navigation fragment
     * changes after each navigation.
     */
    private fun NavHostFragment.click(button: Int, expected: Int) {
        childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(button).performClick()
        idle()
        assertEquals(expected, navController.currentDestination!!.id)
    }

    @Test
    fun eachPageNavigates() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // After menu item 1 the primary navigation fragment must be a NavHostFragment, or the cast
        // below fails.
        shadowOf(main).clickMenuItem(1)
        idle()
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).apply {
            click(R.id.buttonSecond4, R.id.First5Fragment)
            // The first back press pops inside the nested graph. The second one below leaves that
            // graph and brings StatusFragment back into R.id.container.
            main.onBackPressed()
            idle()
            assertEquals(R.id.Second4Fragment, navController.currentDestination!!.id)
        }
        main.onBackPressed()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is StatusFragment)
        host(R.navigation.pages2).apply {
            click(R.id.buttonFirst6, R.id.Second5Fragment)
            click(R.id.buttonSecond5, R.id.First6Fragment)
        }
    }

    @Test
    fun crashFileInfoReaderParsesBinaryImageAndSkipsUnknownKeys() {
        // The reader must decode the uuid back from Base64 to the same text. NO_WRAP keeps the
        // JSON string on one line.
        val uuid = Base64.encodeToString("0f1e-2d3c".toByteArray(), Base64.NO_WRAP)
        // "arch" holds a nested object with an array. The reader must skip all of it and still
        // read the keys that come after it.
        val json = """{"baseAddress":4096,"arch":{"x":[1,2]},"size":512,"name":"libc.so","uuid":"$uuid"}"""
        // Numbers come back as Long, so the expected list uses 4096L and 512L, because an Int
        // would not be equal.
        val image = CrashFileInfoReader(0).c(JsonReader(StringReader(json))) as o_2
        assertEquals(listOf<Any>(4096L, 512L, "libc.so", "0f1e-2d3c"), listOf(image.a, image.b, image.c, image.d))
    }

    @Test
    fun eventStoreCallbacksCountDroppedEventsAndStampUpload() {
        // create(null) gives an in-memory database with only the tables and columns the callbacks
        // touch.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)")
        val store = s2.p_2(db)
        fun rows() = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY reason", null)
            .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)} ${c.getInt(2)}" } }

        // Counts for the same source and reason add up: 2 + 3 gives one row with count 5 under
        // reason 0. HelpUsCallback's row is stored under reason 1.
        DragHandleCallbacks(0, store).apply(db.rawQuery("SELECT 2, 'crash' UNION ALL SELECT 3, 'crash'", null))
        HelpUsCallback(store).apply(db.rawQuery("SELECT 1, 'crash'", null))
        assertEquals(listOf("crash 0 5", "crash 1 1"), rows())

        // Taken before the upload, so the stored stamp must be no earlier than this.
        val before = System.currentTimeMillis()
        // This call both clears the dropped-event rows and stamps the upload time, as the next two
        // assertions check.
        MultiActionCallback(store).apply(db)
        assertEquals(emptyList<String>(), rows())
        assertTrue(DragHandleCallbacks(2, s2.d_2(db)).c() as Long >= before)
    }

    @Test
    fun viewCallbacksDriveTheirWidgets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LinearLayout(activity).also { activity.setContentView(it) }
        fun <T : View> add(v: T) = v.also { root.addView(it) }

        val search = add(SearchView(activity))
        // Opening must carry "spam" across, and closing must carry the edited "spam call" back,
        // per the assertions below.
        search.C.m = SearchBar(activity, -1).apply { text = "spam" }
        MultiActionClickListener(99, search).onClick(search)
        // Idling lets the show transition finish, so the state reads SHOWN rather than an
        // in-between state.
        idle()
        assertEquals(TransitionState.SHOWN, search.M)
        assertEquals(View.VISIBLE, search.C.c.visibility)
        assertEquals("spam", search.C.i.text.toString())
        search.C.i.setText("spam call")
        ActionClickListener(search, 99).onClick(search)
        idle()
        assertEquals(TransitionState.HIDDEN, search.M)
        assertEquals(View.GONE, search.C.c.visibility)
        assertEquals("spam call", search.C.m.text.toString())

        val icon = add(View(activity))
        val clear = e_2(icon, add(EditText(activity)).apply { setText("123") })
        // The first argument picks the action. With 10 it clears the text and hides the icon; with
        // 99 below it toggles password display.
        ViewActionClickListener(10, clear).onClick(icon)
        assertEquals("", clear.i.text.toString())
        assertEquals(View.GONE, icon.visibility)

        val field = add(EditText(activity)).apply {
            setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3)
        }
        val toggle = ViewActionClickListener(99, s_2(icon, field))
        toggle.onClick(icon)
        // The selection end stays at 3, so swapping the transformation method must not move the
        // cursor.
        assertTrue(field.transformationMethod == null && icon.isActivated && field.selectionEnd == 3)
        toggle.onClick(icon)
        assertTrue(field.transformationMethod is PasswordTransformationMethod && !icon.isActivated)

        val dropdown = add(AutoCompleteTextView(activity)).apply {
            setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a", "b")))
        }
        SubmitClickListener(99, l_2(icon, dropdown)).onClick(icon)
        assertTrue(dropdown.isPopupShowing)

        val chip = add(Chip(activity))
        val group = b_2()
        var notified = 0
        var seen: Boolean? = null
        group.g = Runnable { notified++ }
        chip.x_2 = a_2(group)
        chip.w = android.widget.CompoundButton.OnCheckedChangeListener { _, checked -> seen = checked }
        // Each check change must update the group's checked set, run its runnable once, and still
        // reach the chip's own listener.
        chip.setOnCheckedChangeListener(HideContactsToggleListener(2, chip))
        chip.performClick()
        assertTrue(group.c.contains(chip) && notified == 1 && seen == true)
        chip.performClick()
        assertTrue(group.c.isEmpty() && notified == 2 && seen == false)
    }
}
