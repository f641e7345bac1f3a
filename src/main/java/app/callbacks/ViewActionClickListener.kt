package app.callbacks

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import callfilter.app.AskActivity
import callfilter.app.DbUpdateSetActivity
import callfilter.app.DisableSecurityActivity
import callfilter.app.First6Fragment
import callfilter.app.HelpPrivacy
import callfilter.app.HelpUsActivity
import callfilter.app.R
import callfilter.app.SubscriptionManagerActivity
import callfilter.app.addReview_negative
import callfilter.app.addReview_positive
import callfilter.app.services.AlertService
import callfilter.app.ui.settings.SettingsFragment
import com.google.android.material.textfield.e_2
import com.google.android.material.textfield.s_2
import database.CallRecord
import database.CallRecordStore
import androidx.navigation.fragment.NavHostFragment

/**
 * The id picks both the action and the class owner must be; pairing an id with another owner type
 * throws ClassCastException on click.
 */
class ViewActionClickListener(@JvmField val id: Int, @JvmField val owner: Any) : View.OnClickListener {

    @Suppress("MagicNumber", "SpellCheckingInspection")
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = owner as AskActivity
                val store = CallRecordStore(activity.applicationContext)
                // A missing "phone" extra falls back to an empty string, so the record is still
                // added.
                val phone = activity.intent?.getStringExtra("phone") ?: ""
                store.add(CallRecord(phone, 2, "", null), activity.applicationContext)
                Toast.makeText(activity.applicationContext, activity.getString(R.string.sAskAddedBwToast), Toast.LENGTH_SHORT).show()
                activity.finish()
            }

            // 3600000 ms is one hour.
            1 -> (owner as DisableSecurityActivity).snooze(3600000L)

            2 -> NavHostFragment.findNavController(owner as First6Fragment).navigate(R.id.action_First6Fragment_to_Second5Fragment, null)

            3 -> {
                val context: Context = owner as HelpPrivacy
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.sHelpPrivacyUrl)))
                context.startActivity(browserIntent)
            }

            4 -> {
                val context: Context = owner as HelpUsActivity
                // A device with no handler for the market scheme throws ActivityNotFoundException,
                // caught below to open the same page over https.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=callfilter.app"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=callfilter.app")))
                }
            }

            5 -> {
                val context: Context = owner as SubscriptionManagerActivity
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val preferences: SharedPreferences? = context.getSharedPreferences("Security", Context.MODE_PRIVATE)
                // A missing "key" yields an empty string, and a null result is also copied as
                // empty.
                val appId = preferences?.getString("key", "")
                manager.setPrimaryClip(ClipData.newPlainText("ID", appId ?: ""))
                Toast.makeText(view.context, context.getString(R.string.settings_toast_app_id_copied), Toast.LENGTH_SHORT).show()
            }

            6 -> (owner as addReview_negative).selectCategory(5)

            7 -> (owner as addReview_positive).selectCategory(3)

            8 -> (owner as AlertService).removeOverlay()

            9 -> {
                val fragment: Fragment = owner as SettingsFragment
                val intent = Intent(fragment.context, DbUpdateSetActivity::class.java)
                fragment.startActivity(intent)
            }

            10 -> {
                val autoCompleteTextView: EditText? = (owner as e_2).i
                if (autoCompleteTextView != null) {
                    val text: Editable? = autoCompleteTextView.text
                    if (text != null) {
                        text.clear()
                    }
                    owner.q()
                }
            }

            else -> {
                val textInputLayout = owner as s_2
                val editText: TextView? = textInputLayout.f
                // Without an attached field there is nothing to toggle, and q() is not called.
                if (editText == null) {
                    return
                }
                // Read before swapping the transformation method, which can move the cursor, so
                // the caret is put back where the user left it. selectionEnd is -1 when there is
                // no selection, hence the check below.
                val selectionEnd = editText.selectionEnd
                if (textInputLayout.f != null
                        && textInputLayout.f.transformationMethod is PasswordTransformationMethod) {
                    // Null shows the text in plain form and the else branch masks it again, so
                    // each click toggles.
                    textInputLayout.f.transformationMethod = null
                } else {
                    textInputLayout.f.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                if (selectionEnd >= 0) {
                    textInputLayout.f.setSelection(selectionEnd)
                }
                textInputLayout.q()
            }
        }
    }
}
