/*
 * Routes several screens' button clicks through one listener. The constructor fixes an action code
 * and a target, and onClick switches on the code, casts the target to the class that code expects
 * and calls into it. Codes 0 to 8 open links, share text, start a three-hour snooze, pick a review
 * category or re-check a subscription. Any other code treats the target as a material SearchView
 * and runs its hide animation. A target of the wrong type fails with ClassCastException only when
 * the view is clicked.
 */
package app.callbacks;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import callfilter.app.AskActivity;
import callfilter.app.DbUpdateSetActivity;
import callfilter.app.DisableSecurityActivity;
import callfilter.app.HelpPrivacy;
import callfilter.app.HelpUsActivity;
import callfilter.app.PassiveModeActivity;
import callfilter.app.R;
import callfilter.app.SubscriptionManagerActivity;
import callfilter.app.addReview_negative;
import callfilter.app.addReview_positive;

import app.utils.LicenceHelper;

import com.google.android.material.search.SearchView;
import com.google.android.material.search.SearchView.TransitionState;
import com.google.android.material.search.k;
import com.google.android.material.search.m_2;
import com.google.android.material.search.n_2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field holds
     * the activities of codes 0 to 8 and the SearchView of the default branch.
     */
    public final KeyEvent.Callback target;
    public final int action;

    public ActionClickListener(
            KeyEvent.Callback target,
            int action
    ) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action){
            case 0: // AskActivity
                final AskActivity askActivity = (AskActivity) target;
                askActivity.openActivity(new addReview_positive());
                break;
            case 1: // DbUpdateSetActivity
                final DbUpdateSetActivity dbUpdateSet = (DbUpdateSetActivity) target;
                dbUpdateSet.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dbUpdateSet.getString(R.string.db_help_link))));
                break;
            case 2: // DisableSecurityActivity (3h)
                final DisableSecurityActivity disableSecurity = (DisableSecurityActivity) target;
                // 10800000 ms is 3 h × 3600 s × 1000 ms, the three-hour snooze.
                disableSecurity.snooze(10800000L);
                break;
            case 3: // HelpPrivacy
                final HelpPrivacy help = (HelpPrivacy) target;
                help.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(help.getString(R.string.sHelpRulesUrl))));
                break;
            case 4: // HelpUsActivity
                final HelpUsActivity helpUs = (HelpUsActivity) target;
                // Shares a fixed link as plain-text EXTRA_TEXT through an ACTION_SEND intent
                // started directly, without a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=callfilter.app");
                sendIntent.setType("text/plain");
                helpUs.startActivity(sendIntent);
                break;
            case 5: // PassiveModeActivity
                final PassiveModeActivity passiveMode = (PassiveModeActivity) target;
                passiveMode.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(passiveMode.getString(R.string.db_help_link))));
                break;
            case 6: // SubscriptionManagerActivity
                final SubscriptionManagerActivity d6 = (SubscriptionManagerActivity) target;

                // Reads the "Settings" keys "token" and "order" that MultiActionClickListener's
                // order-id branch writes; a null preferences object or a missing or null value
                // ends as an empty string.
                SharedPreferences sp = d6.getSharedPreferences("Settings", Context.MODE_PRIVATE);
                String token = "";
                if (sp != null) token = sp.getString("token", "");
                if (token == null) token = "";
                String orderId = "";
                if (sp != null) orderId = sp.getString("order","");
                if (orderId == null) orderId = "";

                LicenceHelper licence = new LicenceHelper(d6);
                // permitAll turns off StrictMode checks for the current thread before
                // verifySubscription runs, and the policy stays set after this click returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // A false result shows the no_internet message; refreshStatus runs only on
                // success, before the success toast.
                if ( !licence.verifySubscription(2, token, orderId) ){
                    Toast.makeText(view.getContext(), d6.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }else{
                    d6.refreshStatus();
                    Toast.makeText(view.getContext(), d6.getString(R.string.SuccessfullyCompleted), Toast.LENGTH_SHORT).show();
                }

                break;
            case 7: // addReview_negative
                final addReview_negative negativeReview = (addReview_negative) target;
                // Code 4 picks the same category on the negative and positive review screens;
                // MultiActionClickListener picks 2 and 6 on them.
                negativeReview.selectCategory(4);
                break;
            case 8: // addReview_positive
                final addReview_positive positiveReview = (addReview_positive) target;
                positiveReview.selectCategory(4);
                break;

            default:
                final SearchView searchView = (SearchView) this.target;

                TransitionState state = searchView.M;
                // Hiding an already hidden or hiding view does nothing, mirroring the show branch
                // in MultiActionClickListener, which returns on SHOWN or SHOWING.
                if (state.equals(TransitionState.HIDDEN) || state.equals(TransitionState.HIDING)){
                    return;
                }

                // The branch depends on whether helper.m is null; each builds its animator set
                // from a different helper method and attaches a different completion listener
                // before starting it.
                n_2 helper = searchView.C;
                if (helper.m != null) {
                    if (helper.a.c()) {
                        helper.a.b();
                    }
                    AnimatorSet showHideAnimatorSet = helper.c(false);
                    showHideAnimatorSet.addListener(new k(helper));
                    showHideAnimatorSet.start();
                } else {
                    if (helper.a.c()) {
                        helper.a.b();
                    }
                    AnimatorSet showHideAnimatorSet = helper.g(false);
                    showHideAnimatorSet.addListener(new m_2(helper));
                    showHideAnimatorSet.start();
                }
                // Clears the modal accessibility state that the show branch sets to true.
                searchView.setModalForAccessibility(false);
                break;
        }
    }
}
