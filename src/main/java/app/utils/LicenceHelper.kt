package app.utils

import android.content.Context
import android.util.Log
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

// Licence server protocol: HTTPS POST form to /licence/<op>; only HTTP 200 with the body "confirmed" confirms.
class LicenceHelper(private val context: Context) {
    /**
     * Each helper builds its own OkHttp client, with CachedDns for host lookups.
     */
    private val client = OkHttpClient.Builder().dns(CachedDns(context)).build()

    // The answer's body on 200, else its code; null when no answer came.
    private fun ask(host: String, op: String, vararg fields: Pair<String, String>): String? = try {
        val form = FormBody.Builder()
        fields.forEach { form.add(it.first, it.second) }
        // Only an IOException yields null. An HTTP error still returns its code as text, e.g.
        // "403". A 200 body is trimmed, so "confirmed\n" still matches.
        client.newCall(Request.Builder().url("https://$host/licence/$op").post(form.build()).build()).execute()
            .use { if (it.code == 200) it.body?.string()?.trim() else it.code.toString() }
    } catch (e: IOException) {
        null
    }

    private fun askApi(op: String, type: Int, token: String, order: String): String? {
        val key = context.getSharedPreferences("Security", Context.MODE_PRIVATE).getString("key", "") ?: ""
        // The API host is chosen per path by DbUpdateHelper.
        val host = DbUpdateHelper(context).findApiHost("/licence/$op")
        return ask(host, op, "key" to key, "type" to type.toString(), "token" to token, "order" to order)
    }

    private fun setSubscribed(value: Boolean) =
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("isSubscribed", value).apply()

    fun check(serverHost: String, serverPort: Int, licenceKey: String) {
        // This goes to the given host and port, not through the API host lookup.
        val answer = ask("$serverHost:$serverPort", "check", "key" to licenceKey)
        // No answer leaves the flag as it is. Any other answer, an HTTP error code included,
        // clears it; this call never sets it true.
        if (answer != null && answer != "confirmed") setSubscribed(false)
    }

    fun verifySubscription(type: Int, token: String, order: String): Boolean {
        val confirmed = askApi("verify", type, token, order) == "confirmed"
        // In this class only a confirmed verify sets isSubscribed to true, and a failed verify
        // does not clear it.
        if (confirmed) setSubscribed(true)
        return confirmed
    }

    /**
     * request and submit are fire-and-forget: both return before the server answers.
     */
    fun request(type: Int, token: String, order: String) = send("request", type, token, order)

    fun submitSubscription(type: Int, token: String, order: String) = send("submit", type, token, order)

    /**
     * A new thread per call keeps the blocking network call off the main thread.
     */
    private fun send(op: String, type: Int, token: String, order: String) =
        Thread { Log.d("CallFilter", "Licence $op: " + askApi(op, type, token, order)) }.start()
}
