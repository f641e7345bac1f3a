package app.logging

import android.util.Log

/**
 * Process-wide singleton; the private constructor leaves getInstance as the only way to get one.
 */
class AppLogger private constructor() {
    fun logException(e: Throwable) {
        Log.e("CallFilter", "Exception", e)
    }

    companion object {
        private val instance = AppLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
