package callfilter.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.MultiActionClickListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener

/**
 * Fragment(layoutId) inflates the layout itself, so onViewCreated only wires the click.
 */
class Second4Fragment : Fragment(R.layout.fragment_second4) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.buttonSecond4).setOnClickListener(SubmitClickListener(5, this))
    }
}

/**
 * Nothing to wire; the layout is shown as is.
 */
class First5Fragment : Fragment(R.layout.fragment_first5)

class First6Fragment : Fragment(R.layout.fragment_first6) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.buttonFirst6).setOnClickListener(ViewActionClickListener(2, this))
    }
}

class Second5Fragment : Fragment(R.layout.fragment_second5) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.buttonSecond5).setOnClickListener(MultiActionClickListener(6, this))
    }
}
