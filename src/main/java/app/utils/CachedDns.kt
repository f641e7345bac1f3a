/*
 * Implements OkHttp's Dns on top of the nsDate and nsIp keys in the "Settings" preferences, the
 * same keys DbUpdateHelper refreshes, so both share one cached address and one expiry.
 */
package app.utils

import android.content.Context
import android.util.Log
import okhttp3.Dns
import java.net.InetAddress

// Resolves every host to the cached address of the API domain, refreshed after a week
class CachedDns
(private val context: Context) : Dns {
    // The hostname argument is ignored, and the returned list always holds exactly one address.
    override fun lookup(hostname: String): List<InetAddress> {
        val sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val nsDate: Long =
            sharedPreferences?.getLong("nsDate", 0) ?: 0
        val nsIp: String = sharedPreferences?.getString("nsIp", "0") ?: "0"
        val curTime = System.currentTimeMillis()
        val address: InetAddress
        // A fresh install has nsDate 0, which is already past, and nsIp "0", which marks no stored
        // address, so it always takes the resolving branch.
        if ((curTime < nsDate) and (nsIp != "0")) {
            address = InetAddress.getByName(nsIp)
            Log.d("CallFilter", "DNSc")
        } else {
            // If resolution throws here, nothing is stored, so the next lookup tries again.
            address = InetAddress.getByName("primary.example")
            val lastSharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            val editor = lastSharedPreferences?.edit()
            // Expiry is now plus 604,800,000 ms, which is seven days.
            editor?.putLong("nsDate", System.currentTimeMillis() + (1000L)*60*60*24*7)
            editor?.putString("nsIp", address.hostAddress)
            editor?.apply()
            Log.d("CallFilter", "DNSr")
        }
        return listOf(address)
    }
}
