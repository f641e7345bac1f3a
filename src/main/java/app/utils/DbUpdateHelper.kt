/*
 * Builds download URLs for database archives and schedules periodic updates, choosing premium or
 * free files by the isSubscribed flag in the "Settings" preferences. getDeltaUrl and getMainUrl
 * first refresh the cached domain address (nsIp and nsDate, which CachedDns also reads) for
 * subscribers only. Both then call findApiHost, which probes a fixed host list with HEAD requests
 * and returns the first host that answers 200. scheduleUpdates adds a job only when none with the
 * same id is pending, and it also schedules UpdateReceiver. With a null context, scheduling,
 * preference reads and probing are skipped, and only the fallback host is returned.
 */
package app.utils

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.util.Log
import callfilter.app.receivers.UpdateReceiver
import jobs.UpdateScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.ConnectException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit

class DbUpdateHelper(
    private val context: Context?
) {
    fun scheduleUpdates() {

        if (context != null) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            var updateJobIsNotScheduled = true
            // If a pending job already has id 89, the loop stops early and no job is added, so
            // repeated calls keep the existing interval.
            for (job in jobScheduler.allPendingJobs) {
                if (job.id == 89) {
                    updateJobIsNotScheduled = false
                    break
                }
            }
            if (updateJobIsNotScheduled) {
                val sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                // Subscribers use the stored updateTime, which defaults to 24 hours, and others
                // get a fixed 8 hours. For example, updateTime 12 gives 12*60*60*1000 = 43,200,000
                // ms.
                val updateInterval =  if (isSubscribed()) {
                    sharedPreferences
                        ?.getInt(
                        "updateTime",
                        24
                    ) ?: 24
                } else 8 //hours
                // The 1000L factor makes the product a Long, so large hour values do not overflow
                // Int.
                UpdateScheduler.scheduleUpdateJob(context, updateInterval * 60 * 60 * 1000L)

            }
        }

        // This step runs whether or not the job was already pending, so the receiver is scheduled
        // on every call that has a context.
        val updateReceiver = UpdateReceiver()
        if (context != null) updateReceiver.schedule(context)
    }

    /**
     * Blocks the calling thread through the address refresh, and findApiHost blocks again
     * afterwards, so callers must be able to wait several seconds.
     */
    fun getDeltaUrl(): String {
        runBlocking(Dispatchers.IO) {

            val sharedPreferences =
                context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            // The labelled return leaves only the runBlocking block, so non-subscribers skip the
            // refresh but still get a URL.
            if (sharedPreferences?.getBoolean("isSubscribed", false) != true) return@runBlocking
            var nsDate: Long =
                sharedPreferences?.getLong("nsDate", 0) ?: 0
            var nsIp: String = sharedPreferences?.getString("nsIp", "0") ?: "0"
            val curTime = System.currentTimeMillis()
            Log.d("Callfilter", "!! Start ns helper")
            // Refreshes when the expiry has passed or no address is stored, and both sides are
            // evaluated because `or` does not short-circuit.
            if ((curTime > nsDate) or (nsIp == "0")) {
                try {
                    val address: InetAddress =
                        withContext(Dispatchers.IO) {
                            InetAddress.getByName("primary.example")
                        }
                    // A null hostAddress is stored as "0", which forces another refresh on the
                    // next call.
                    nsIp = address.hostAddress ?: "0"
                } catch (e: Exception) {
                    Log.d("Callfilter", "DNS lookup exception")
                    // The cached address keeps its old expiry, so the next call tries again.
                    return@runBlocking
                }
                val editor = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)?.edit()
                // The new expiry is curTime plus seven days (604,800,000 ms).
                editor?.putLong("nsDate", curTime + (1000L) * 60 * 60 * 24 * 7)
                editor?.putString("nsIp", nsIp)
                editor?.apply()
            }
        }
        return if (isSubscribed()) "https://${findApiHost("/deltapremium.zip")}/deltapremium.zip" else "https://${findApiHost("/dddata.zip")}/dddata.zip"
    }

    /**
     * Does the same refresh as getDeltaUrl and differs only in file names: mainpremium.zip for
     * subscribers, iidata6.zip otherwise.
     */
    fun getMainUrl(): String {
        runBlocking(Dispatchers.IO) {

            val sharedPreferences =
                context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            if (sharedPreferences?.getBoolean("isSubscribed", false) != true) return@runBlocking
            var nsDate: Long =
                sharedPreferences?.getLong("nsDate", 0) ?: 0
            var nsIp: String = sharedPreferences?.getString("nsIp", "0") ?: "0"
            val curTime = System.currentTimeMillis()
            Log.d("Callfilter", "!! Start ns helper")
            if ((curTime > nsDate) or (nsIp == "0")) {
                try {
                    val address: InetAddress =
                        withContext(Dispatchers.IO) {
                            InetAddress.getByName("primary.example")
                        }
                    nsIp = address.hostAddress ?: "0"
                } catch (e: Exception) {
                    Log.d("Callfilter", "DNS lookup exception")
                    // The cached address keeps its old expiry, so the next call tries again.
                    return@runBlocking
                }
                val editor = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)?.edit()
                editor?.putLong("nsDate", curTime + (1000L) * 60 * 60 * 24 * 7)
                editor?.putString("nsIp", nsIp)
                editor?.apply()
            }
        }
        return if (isSubscribed()) "https://${findApiHost("/mainpremium.zip")}/mainpremium.zip" else "https://${findApiHost("/iidata6.zip")}/iidata6.zip"
    }

    /**
     * Returns false when there is no context and also when the key was never written.
     */
    fun isSubscribed(): Boolean {
        val sharedPreferences = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val subscribed = sharedPreferences?.getBoolean("isSubscribed", false) ?: false
        return subscribed
    }

    /**
     * Any status other than 200, or any exception, moves on to the next host. If every host fails,
     * or the context is null, it returns the fallback, which is the same string as the first list
     * entry.
     */
    fun findApiHost(path: String): String {
        val fallbackHost = "api.primary.example:61980"

        // the hosts are probed with blocking calls on the current thread
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        if (context != null) {
            val apiVersion = 1090

            val language = Locale.getDefault().language ?: ""
            val country = Locale.getDefault().country ?: ""
            // For example, language en and country US give en-US.
            val locale = "$language-$country" ?: "nn"

            val key = context?.getSharedPreferences("Security", Context.MODE_PRIVATE)?.getString("key", "") ?: ""
            // With an empty stored key and locale en-US, this gives "--en-US".
            val userXY = "${key}--$locale"
            val userAgent = "CallFilter ${apiVersion} ${userXY} (${Build.BRAND} ${Build.MODEL}, API ${Build.VERSION.SDK_INT})"
            // The order sets the preference, because the first host to answer 200 is returned and
            // the later ones are never tried.
            var hosts = listOf(
                "api.primary.example:61980",
                "api.primary.example",
                "api2.primary.example:61980",
                "api2.primary.example",
                "api.secondary.example",
                "api.secondary.example:61980"
            )
            hosts.forEach { host ->
                val url = "https://${host}${path}"
                val request: Request =
                    Request
                        .Builder()
                        .url(url)
                        .head()
                        .header("User-Agent", userAgent)
                        .build()
                // A new client is built for each host, and each attempt is capped at 2000 ms in
                // total, so six unreachable hosts can block for about 12 seconds before the
                // fallback is used.
                val client: OkHttpClient =
                    OkHttpClient
                        .Builder()
                        .connectTimeout(1000, TimeUnit.MILLISECONDS)
                        .writeTimeout(1000, TimeUnit.MILLISECONDS)
                        .readTimeout(1000, TimeUnit.MILLISECONDS)
                        .callTimeout(2000, TimeUnit.MILLISECONDS)
                        .build()
                Log.d("CallFilter", "Trying " + host + "... " + url)
                try {
                    val response = client.newCall(request).execute()
                    val code = response.code
                    // Reading the body as a string also consumes and closes it, which releases the
                    // connection.
                    val respStr = response.body?.string() ?: "0"
                    Log.d("Callfilter", "HTTP client: " + code + ", " + respStr)

                    if (code == 200) {
                        Log.d("CallFilter", host + " SUCCESS!!!")
                        return host
                    }
                } catch (e: UnknownHostException) {
                    Log.d("CallFilter", host + " not OK! UnknownHostException")
                } catch (e: ConnectException) {
                    Log.d("CallFilter", host + " not OK! ConnectException")
                } catch (e: IOException) {
                    Log.d("CallFilter", host + " not OK! IOException")
                }
                catch (e: Exception) {
                    // This catch-all keeps any other failure from ending the probe loop early.
                    Log.d("CallFilter", host + " not OK! Exception")
                }
            }
        }

        return fallbackHost

    }
}
