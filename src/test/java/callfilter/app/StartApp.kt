package callfilter.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Not a test: the README's start command. Starts MainActivity and prints what the status screen shows.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the looper so the status screen's posted updates are in place before printing.
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the tree depth first in layout order and prints only shown TextViews that have
        // text.
        fun show(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(activity.findViewById(R.id.container))
    }
}
