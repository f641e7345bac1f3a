package app.utils

import android.telecom.Call

/**
 * Holds the call in progress; while it is null, CallActivity closes itself on create.
 */
object CallHolder {
    @JvmField
    var currentCall: Call? = null
}
