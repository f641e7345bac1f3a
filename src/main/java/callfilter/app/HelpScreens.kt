package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.SubmitClickListener
import app.callbacks.ViewActionClickListener

class HelpPrivacy : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_privacy)
        findViewById<View>(R.id.privacyButton).setOnClickListener(ViewActionClickListener(3, this))
        findViewById<View>(R.id.rulesButton).setOnClickListener(ActionClickListener(this, 3))
        findViewById<View>(R.id.continueButton).setOnClickListener(NavigationClickListener(5, this))
    }
}

class HelpDefaultApp10 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_default_app10)
        // The same privacyButton id is wired differently per screen: NavigationClickListener 4
        // here, MultiActionClickListener 4 in HelpDefaultApp79.
        findViewById<View>(R.id.privacyButton).setOnClickListener(NavigationClickListener(4, this))
        findViewById<View>(R.id.agreeButton).setOnClickListener(SubmitClickListener(3, this))
    }
}

/**
 * Only the privacy button is wired on this screen.
 */
class HelpDefaultApp79 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_default_app79)
        findViewById<View>(R.id.privacyButton).setOnClickListener(MultiActionClickListener(4, this))
    }
}
