/*
 * Dispatches clicks by an action code fixed at construction, casting the stored Object target to
 * the class that code expects, like ActionClickListener but with its own code table. The longest
 * branch builds a backup: it exports four preference sets and two databases into a cache folder,
 * zips them into one file in the external files directory, deletes the folder, verifies the
 * archive and offers it through a share chooser. Other branches store an order id, open links,
 * navigate, pick review categories or choose a help screen by Android version. Unlisted codes run
 * the SearchView show path.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.v0_2;
import androidx.core.content.FileProvider;

import callfilter.app.BackupActivity;
import callfilter.app.CoinActivity;
import callfilter.app.DbUpdateSetActivity;
import callfilter.app.DisableSecurityActivity;
import callfilter.app.HelpDefaultApp10;
import callfilter.app.HelpDefaultApp79;
import callfilter.app.HelpUsActivity;
import callfilter.app.R;
import callfilter.app.Second5Fragment;
import callfilter.app.SubscriptionManagerActivity;
import callfilter.app.addReview_negative;
import callfilter.app.addReview_positive;
import callfilter.app.addReview_question;
import callfilter.app.ui.status.StatusFragment;

import database.CallRecordStore;
import database.RecentCallsHelper;
import app.logging.AppLogger;
import androidx.navigation.fragment.NavHostFragment;
import app.runnables.IndexedRunnable;
import app.utils.LicenceHelper;

import com.google.android.material.search.SearchView;
import com.google.android.material.search.SearchView.TransitionState;
import com.google.android.material.search.n_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Held as Object so activities, fragments and the SearchView all fit one field; its runtime
     * type must match the branch that action selects.
     */
    public final Object target;
    public final int action;

    /**
     * Takes the code first and the target second, the reverse of ActionClickListener's
     * constructor, so moving a call between the two classes means swapping the arguments.
     */
    public MultiActionClickListener(
            int action,
            Object target
    ) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action){
            case 0: // Backup Activity
                final BackupActivity backupActivity = (BackupActivity) target;
                new CallRecordStore(backupActivity).getReadableDatabase().close();
                new RecentCallsHelper(backupActivity).getReadableDatabase().close();
                // getExternalFilesDir returns null when shared storage is unavailable; sdText then
                // stays null here and is recomputed later with "/" as its fallback.
                File sd = backupActivity.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
                 String sdText = null;
                 if (sd != null) sdText = sd.getAbsolutePath();
                // Staging folder for the exported files; mkdir creates only this last level,
                // inside the directory getCacheDir returns.
                final String cache = backupActivity.getCacheDir() + "/backup";
                final File cacheFolder = new File(cache);
                if (!cacheFolder.exists()) cacheFolder.mkdir();
                final String path = sdText + "/CallFilter_backup.gzz";
                final File oldBackup = new File(path);
                // Removes any earlier archive at the output path before the new one is written.
                BackupActivity.deleteRecursively(oldBackup);
                // create files
                backupActivity.showStatus(backupActivity.getString(R.string.messageSaveSettings));
                // Each call writes one named preference set to its own .zbf file; these names must
                // match the files array, because a missing file throws inside the zip loop and
                // ends the archive at the outer catch.
                backupActivity.savePreferences(new File(cache + "/","Settings.zbf"), "Settings");
                backupActivity.savePreferences(new File(cache + "/","Aa.zbf"), "agreement");
                backupActivity.savePreferences(new File(cache + "/","Ma.zbf"), "Main");
                backupActivity.savePreferences(new File(cache + "/","Se.zbf"), "Security");

                backupActivity.showStatus(backupActivity.getString(R.string.messageSavingDatabases));
                // The database copies land in the same folder under their database names, bwDB and
                // RecentCalls, which are the last two entries of files.
                backupActivity.copyDatabase("bwDB", cache+"/");
                backupActivity.copyDatabase("RecentCalls", cache+"/");

                backupActivity.showStatus(backupActivity.getString(R.string.messagePackingFile));
                final String[] files= new String[]{
                        cache+"/Settings.zbf", cache+"/Aa.zbf", cache+"/Ma.zbf", cache+"/Se.zbf", cache+"/bwDB",
                        cache+"/RecentCalls"
                };
                // Try-with-resources closes the zip stream first, then its buffer and file stream,
                // so the archive is finished before verifyBackup reads it.
                try (final FileOutputStream dest = new FileOutputStream(path);
                     final BufferedOutputStream buff = new BufferedOutputStream(dest);
                     final ZipOutputStream out = new ZipOutputStream(buff)) {
                    // Files are streamed in 2048-byte chunks; a 4596-byte file reads 2048, 2048,
                    // then 500, then -1 at the end, and only count bytes are written each pass.
                    final byte[] data = new byte[2048];
                    for (int i = 0; i < files.length; i++) {
                        Log.v("Compress", "Adding: " + files[i]);
                        try (final FileInputStream fi = new FileInputStream(files[i]);
                             final BufferedInputStream origin = new BufferedInputStream(fi, 2048)) {
                            // The entry name is the text after the last '/', so cache+"/bwDB"
                            // becomes the entry "bwDB" and the archive holds flat names.
                            final ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                            out.putNextEntry(entry);
                            int count;
                            while ((count = origin.read(data, 0, 2048)) != -1) {
                                out.write(data, 0, count);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A zipping failure is logged and not rethrown, so cleanup and verification
                    // still run, and verification decides the message.
                    AppLogger.getInstance().logException(e);
                }
                // The staging folder is deleted whether or not zipping succeeded.
                BackupActivity.deleteRecursively(cacheFolder);

                String message;
                // Only a verified archive triggers the success toast and the sharing-dialog
                // status; on both paths the later showStatus call leaves message as the shown
                // text.
                if (backupActivity.verifyBackup(sdText + "/CallFilter_backup.gzz")) {
                    message = backupActivity.getString(R.string.messageBackupCreated);
                    Toast.makeText(backupActivity, backupActivity.getString(
                            R.string.messageBackupCreated), Toast.LENGTH_SHORT).show();
                    backupActivity.showStatus(backupActivity.getString(R.string.messageOpenSharingDialog));
                }
                else message = backupActivity.getString(R.string.messageBackupFailed);
                backupActivity.showStatus(message);

                sd = backupActivity.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
                sdText = "/";
                if (sd != null) sdText = sd.getAbsolutePath();
                String backupPath = sdText + "/CallFilter_backup.gzz";
                File backupZipFile = new File(backupPath);

                // The chooser depends only on the archive file existing, not on the result of
                // verifyBackup.
                if (backupZipFile.exists()) {
                    // The authority, the package name plus ".provider", must match a FileProvider
                    // declared in the manifest; FLAG_GRANT_READ_URI_PERMISSION below lets the
                    // chosen app read this content URI.
                    Uri uri = FileProvider.getUriForFile(backupActivity, backupActivity.getApplicationContext().getPackageName() + ".provider", backupZipFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("application/zip");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, backupActivity.getString(R.string.textBackupSharingSubject));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, backupActivity.getString(R.string.textBackupSharingText));

                    Intent shareIntent = Intent.createChooser(sharingIntent, backupActivity.getString(R.string.textBackupSharingTitle));
                    backupActivity.startActivity(shareIntent);

                }

                break;
            case 1: // CoinActivity
                final CoinActivity coinActivity = (CoinActivity) target;
                String oid = coinActivity.binding.orderInput.getText().toString();
                // Needs at least 23 characters so that index 18 exists. For example,
                // "GPA.1234-5678-9012-3456" has "GPA." at 0 to 3 and '-' at 8, 13 and 18, so every
                // check passes.
                if ( oid.length() > 22 ){
                    // order id must start with "GPA." and have '-' at positions 8, 13 and 18
                    String isValid = oid.substring(0, 4);
                    String c = oid.substring(8, 9);
                    String c2 = oid.substring(13, 14);
                    String c3 = oid.substring(18, 19);

                    // Plain & evaluates every comparison, which needs no short-circuit since the
                    // length check already ran; chaining c, c2 and c3 to "-" requires all three
                    // positions to hold '-'.
                    if ( (isValid.equals("GPA.")) & c.equals(c2) & c2.equals(c3) & c3.equals("-") ) {
                        Context aContext = coinActivity.getApplicationContext();
                        LicenceHelper licence = new LicenceHelper(aContext);
                        SharedPreferences sp = aContext.getSharedPreferences("Settings", Context.MODE_PRIVATE);
                        // Stores isSubscribed, token "coin" and the id under both coinOrder and
                        // order, the keys ActionClickListener's subscription check reads. apply
                        // writes asynchronously, so submitSubscription may start before the write
                        // lands.
                        SharedPreferences.Editor editor = null;
                        if (sp != null)
                            editor = sp.edit();
                        if (editor != null)
                            editor.putBoolean("isSubscribed", true);
                        if (editor != null)
                            editor.putString("token", "coin");
                        if (editor != null)
                            editor.putString("coinOrder", oid);
                        if (editor != null)
                            editor.putString("order", oid);
                        if (editor != null)
                            editor.apply();
                        licence.submitSubscription(1, "coin", oid);
                        coinActivity.binding.statusText.setText(coinActivity.getString(R.string.coin_id_enteres_and_saved));
                        Toast.makeText(coinActivity.getApplicationContext(), coinActivity.getString(R.string.coin_id_enteres_and_saved), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    coinActivity.binding.statusText.setText(coinActivity.getString(R.string.coin_order_id_is_not_valid));
                    Toast.makeText(coinActivity.getApplicationContext(), coinActivity.getString(R.string.coin_order_id_is_not_valid), Toast.LENGTH_SHORT).show();
                }


                break;
            case 2: // DbUpdateSetActivity
                final DbUpdateSetActivity dbUpdateSet = (DbUpdateSetActivity) target;
                SharedPreferences security = dbUpdateSet.getSharedPreferences("Security", Context.MODE_PRIVATE);
                String key = "";
                // The stored key is appended as the app_id query parameter; missing preferences or
                // a null value give an empty string.
                if (security != null) key = security.getString("key", "");

                Uri uri2=Uri.parse("https://app-vendor.example/store/ru?app_id=" + (key != null ? key : ""));

                Intent it = new Intent(Intent.ACTION_VIEW,uri2);
                view.getContext().startActivity(it);
                break;
            case 3: // DisableSecurityActivity (2d)
                final DisableSecurityActivity disableSecurity = (DisableSecurityActivity) target;
                // 172800000 ms is 2 days × 24 h × 3600 s × 1000 ms.
                disableSecurity.snooze(172800000L);
                break;
            case 4: // HelpDefaultApp79
                final HelpDefaultApp79 helpDefaultApp = (HelpDefaultApp79) target;
                Uri uri4=Uri.parse(helpDefaultApp.getString(R.string.sHelpPrivacyUrl));
                Intent i4=new Intent(Intent.ACTION_VIEW,uri4);
                helpDefaultApp.startActivity(i4);
                break;
            case 5: // HelpUsActivity
                final HelpUsActivity helpUs = (HelpUsActivity) target;
                helpUs.startActivity(new Intent(helpUs, SubscriptionManagerActivity.class));
                break;
            case 6: // Second5Fragment
                final Second5Fragment secondPage = (Second5Fragment) target;
                NavHostFragment.findNavController(secondPage).navigate(R.id.action_Second5Fragment_to_First6Fragment,null);
                break;
            case 7: // addReview_negative
                final addReview_negative negativeReview = (addReview_negative) target;
                negativeReview.selectCategory(2);
                break;
            case 8: // addReview_positive
                final addReview_positive positiveReview = (addReview_positive) target;
                positiveReview.selectCategory(6);
                break;
            case 9: // addReview_question
                final addReview_question question = (addReview_question) target;
                // Forwards the "phone" extra from the intent that opened this screen; when it is
                // absent, getStringExtra gives null and the positive screen receives a null extra.
                Intent intent = question.getIntent();
                Intent positiveIntent = new Intent(question, addReview_positive.class);

                String phone_number = intent.getStringExtra("phone");
                positiveIntent.putExtra("phone", phone_number);

                question.startActivity(positiveIntent);
                break;
            case 10: // StatusFragment
                final StatusFragment fragment = (StatusFragment) target;
                Intent i;
                // Below Android 10 (API 29, Q) the HelpDefaultApp79 screen opens, otherwise
                // HelpDefaultApp10.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Context context = fragment.requireContext();
                    i = new Intent(context, HelpDefaultApp79.class);
                } else {
                    Context context = fragment.requireContext();
                    i = new Intent(context, HelpDefaultApp10.class);
                }
                fragment.startActivity(i);
                break;


            default:
                final SearchView searchView = (SearchView) this.target;

                TransitionState state2 = searchView.M;
                // Showing is skipped when the view is already shown or showing, mirroring the hide
                // branch in ActionClickListener.
                if (state2.equals(TransitionState.SHOWN) || state2.equals(TransitionState.SHOWING)){
                    return;
                }

                n_2 helper = searchView.C;

                // Only the branch where helper.m is not null sets the SHOWING state itself,
                // rebuilds the menu and copies text from helper.m.
                if (helper.m != null) {
                    if (helper.a.c()) {
                        helper.a.d();
                    }
                    helper.a.setTransitionState(TransitionState.SHOWING);
                    Menu menu = helper.g.getMenu();
                    if (menu != null) {
                        menu.clear();
                    }
                    // The menu is inflated only when helper.m's menu id is not -1 and helper.a.I
                    // is true; otherwise GONE hides helper.g and frees its layout space.
                    if (helper.m.getMenuResId() != -1 && helper.a.I) {
                        helper.g.l(helper.m.getMenuResId());
                        ViewGroup menuItemView = com.google.android.material.internal.u_2.a(helper.g);
                        if (menuItemView != null) {
                            // Each child of the returned group is made non-clickable and
                            // non-focusable, including in touch mode.
                            for (int i3 = 0; i3 < menuItemView.getChildCount(); i3++) {
                                View child = menuItemView.getChildAt(i3);
                                child.setClickable(false);
                                child.setFocusable(false);
                                child.setFocusableInTouchMode(false);
                            }
                        }
                        helper.g.setVisibility(View.VISIBLE);
                    } else {
                        helper.g.setVisibility(View.GONE);
                    }
                    helper.i.setText(helper.m.getText());
                    // Setting the selection to the text length puts the cursor after the copied
                    // text, at 5 for a five-character string.
                    helper.i.setSelection(helper.i.getText().length());
                    // INVISIBLE keeps helper.c's layout space, and post queues the runnable to run
                    // after this click handler returns.
                    helper.c.setVisibility(View.INVISIBLE);
                    helper.c.post(new androidx.activity.e_2(4, helper));
                } else {
                    if (helper.a.c()) {
                        // The runnable is posted with a 150 ms delay, and only when helper.a.c()
                        // is true.
                        helper.a.postDelayed(new v0_2(5, helper.a), 150L);
                    }
                    helper.c.setVisibility(View.INVISIBLE);
                    helper.c.post(new IndexedRunnable(2, helper));
                }
                // Marks the search view modal for accessibility; ActionClickListener's hide branch
                // sets this back to false.
                searchView.setModalForAccessibility(true);
                break;
        }
    }
}
