package app.callbacks

import android.app.Activity
import android.app.AlertDialog
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.utils.BillingHelper
import callfilter.app.AskActivity
import callfilter.app.CoinActivity
import callfilter.app.DisableSecurityActivity
import callfilter.app.HelpDefaultApp10
import callfilter.app.HelpUsActivity
import callfilter.app.MainActivity
import callfilter.app.R
import callfilter.app.Second4Fragment
import callfilter.app.addReview_final
import callfilter.app.addReview_negative
import callfilter.app.addReview_question
import callfilter.app.services.SendReviewService
import callfilter.app.ui.status.StatusFragment
import com.android.billingclient.api.SkuDetails
import com.google.android.material.textfield.l_2
import database.CallsCacheHelper
import database.RecentCallsHelper
import androidx.navigation.fragment.NavHostFragment

/**
 * id selects both the action and the owner type; a mismatch throws ClassCastException.
 */
class SubmitClickListener(@JvmField val id: Int, @JvmField val owner: Any) : View.OnClickListener {

    @Suppress("MagicNumber")
    override fun onClick(view: View) {
        var tmpIntent: Intent
        when (id) {
            0 -> (owner as AskActivity).openActivity(MainActivity())

            1 -> {
                val context: Context = owner as CoinActivity
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@phoneguard.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "[Android] Coin activation issue")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                context.startActivity(Intent.createChooser(intent, ""))
            }

            // 86400000 ms is twenty-four hours.
            2 -> (owner as DisableSecurityActivity).snooze(86400000L)

            3 -> {
                val parent = owner as HelpDefaultApp10
                val preferences: SharedPreferences? = parent.getSharedPreferences("agreement", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor? = if (preferences != null) preferences.edit() else null
                if (editor != null) {
                    editor.putBoolean("isAgreed", true)
                    editor.apply()
                }
                tmpIntent = Intent()
                tmpIntent.putExtra("result", "ok")
                // The result must be set before finish() for the calling activity to receive it.
                parent.setResult(Activity.RESULT_OK, tmpIntent)
                parent.finish()
            }

            4 -> {
                val activity = owner as HelpUsActivity
                // The shared instance is created once, with the first activity whose click reaches
                // here.
                if (BillingHelper.instance == null) {
                    BillingHelper.instance = BillingHelper(activity)
                }
                val billingHelper = BillingHelper.instance as BillingHelper
                if (billingHelper.connectionState == 0) {
                    billingHelper.connect(activity.applicationContext)
                }
                val skuDetails: SkuDetails? = billingHelper.skuDetails
                // With no SKU details yet, no purchase starts; the user sees the not-connected
                // toast and can click again.
                if (skuDetails != null) {
                    val result = billingHelper.launchBilling(skuDetails, activity)
                    // Zero counts as success; any other code is appended to the error text shown
                    // to the user.
                    if (result == 0) {
                        activity.onPurchaseSuccess()
                    } else {
                        Toast.makeText(activity.applicationContext, activity.getString(R.string.helpus_toast_error_with_code) + result, Toast.LENGTH_SHORT).show()
                        activity.showError()
                    }
                } else {
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.helpus_toast_gp_not_connected), Toast.LENGTH_SHORT).show()
                    Log.d("PhoneGuard", "Google Play Store is not connected!")
                }
                Log.d("PhoneGuard", "querySkuDetails result: null")
            }

            5 -> NavHostFragment.findNavController(owner as Second4Fragment).navigate(R.id.action_Second4Fragment_to_First5Fragment, null)

            6 -> {
                val reviewFinal = owner as addReview_final
                val extra = PersistableBundle()
                // Missing extras fall back to "0" for the phone and "1" for type and category.
                var bwPhone = reviewFinal.intent.getStringExtra("phone")
                if (bwPhone == null) {
                    bwPhone = "0"
                }
                var bwType = reviewFinal.intent.getStringExtra("type")
                var bwWho = "1"
                if (bwType == null) {
                    bwType = "1"
                }
                var bwCategory = reviewFinal.intent.getStringExtra("category")
                if (bwCategory == null) {
                    bwCategory = "1"
                }
                // who is "1" when the switch is checked and "2" otherwise.
                if (!reviewFinal.binding.whoSwitch.isChecked) {
                    bwWho = "2"
                }

                extra.putString("phone", bwPhone)
                extra.putString("category", bwCategory)
                extra.putString("type", bwType)
                extra.putString("who", bwWho)
                extra.putString("text", reviewFinal.binding.reviewText.text.toString())

                val scheduler = reviewFinal.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val serviceName = ComponentName(reviewFinal.packageName, SendReviewService::class.java.name)
                // Scheduling again with id 1133 replaces a pending job, so a second review sent
                // before the first runs takes its place. Persisted jobs survive a reboot and need
                // the RECEIVE_BOOT_COMPLETED permission. Retries back off exponentially from 30
                // minutes (1800000 ms).
                val jobInfo = JobInfo.Builder(1133, serviceName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(extra)
                        .setBackoffCriteria(1800000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .setPersisted(true)
                        .build()
                scheduler.schedule(jobInfo)

                // Inform user
                Toast.makeText(reviewFinal, reviewFinal.getString(R.string.sAddRewiewSuccessToast), Toast.LENGTH_SHORT).show()

                // Update the stored call details
                val ddb: SQLiteOpenHelper = RecentCallsHelper(reviewFinal)
                val ddbCache = CallsCacheHelper(reviewFinal)
                val company1 = ""
                // Concatenates the four codes, e.g. type "1", who "2", category "5" gives "1251".
                val typeData = bwType + bwWho + bwCategory + "1"
                val values = ContentValues()
                if (company1 != "") {
                    values.put("company", company1)
                }
                values.put("type", bwType)
                values.put("type_data", typeData)

                val searchValue = arrayOf(bwPhone)
                // Only rows already stored for this phone change; with none, nothing is updated.
                ddb.writableDatabase.update("RecentCalls", values, "phone=?", searchValue)
                ddb.close()

                // Add the call to the cache table
                val databaseCache: SQLiteDatabase = ddbCache.writableDatabase
                val cacheValues = ContentValues()
                cacheValues.put("phone", bwPhone)
                // Milliseconds divided by 1000 with the remainder dropped, e.g. 5999 ms becomes 5
                // s.
                cacheValues.put("timestamp", System.currentTimeMillis() / 1000)
                cacheValues.put("date", company1)
                cacheValues.put("company", company1)
                cacheValues.put("type", bwType)
                cacheValues.put("type_data", typeData)
                // insert() returns -1 on a constraint failure instead of throwing, so the steps
                // below still run.
                databaseCache.insert("CallsCache", null, cacheValues)
                cacheValues.clear()
                databaseCache.close()
                ddbCache.clearCache()
                reviewFinal.finish()
            }

            7 -> (owner as addReview_negative).selectCategory(8)

            8 -> {
                val question = owner as addReview_question
                // Forwarded as is, and null when the extra is absent.
                val phone = question.intent.getStringExtra("phone")
                tmpIntent = Intent(question, addReview_negative::class.java)
                tmpIntent.putExtra("phone", phone)
                question.startActivity(tmpIntent)
            }

            9 -> {
                val fragment: Fragment = owner as StatusFragment
                // The OK button has no listener and only dismisses the dialog.
                AlertDialog.Builder(fragment.context)
                        .setTitle(fragment.getString(R.string.data_saver_header))
                        .setMessage(fragment.getString(R.string.data_saver_helptext))
                        .setNegativeButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show()
            }

            else -> (owner as l_2).u()
        }
    }
}
