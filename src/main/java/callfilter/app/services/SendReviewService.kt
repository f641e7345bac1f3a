package callfilter.app.services

import android.app.job.JobParameters
import android.app.job.JobService
import app.utils.CachedDns
import app.utils.DbUpdateHelper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlin.concurrent.thread

class SendReviewService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        // The network request runs off the main thread. Returning true keeps the job open until
        // jobFinished.
        thread {
            val path = "/review"
            val body = FormBody.Builder()
            // Missing extras are sent as empty strings, so all five fields are always posted.
            for (key in listOf("phone", "category", "type", "who", "text")) body.add(key, params.extras.getString(key) ?: "")
            val request = Request.Builder().url("https://${DbUpdateHelper(this).findApiHost(path)}$path").post(body.build()).build()
            val sent = try {
                OkHttpClient.Builder().dns(CachedDns(this)).build().newCall(request).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                false
            }
            // An IOException or a non-2xx response asks the scheduler to retry.
            jobFinished(params, !sent)
        }
        return true
    }

    /**
     * A stopped job is rescheduled.
     */
    override fun onStopJob(params: JobParameters): Boolean = true
}
