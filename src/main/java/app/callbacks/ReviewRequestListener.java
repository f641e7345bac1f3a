/*
 * Handles the result of an in-app review request. On success it launches the review flow for the
 * activity and registers a success listener and a completion listener on it. On failure it logs
 * the task's exception under "Callfilter".
 */
package app.callbacks;

import android.util.Log;

import app.listeners.ReviewSuccessListener;

import callfilter.app.HelpUsActivity;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequestListener
        implements w4.a_2 {

    public final com.google.android.play.core.review.b_2 manager;
    public final HelpUsActivity activity;

    public ReviewRequestListener(
            com.google.android.play.core.review.b_2 manager,
            HelpUsActivity activity
    ) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void a(w4.l_2 task) {
        // On success the task result is the ReviewInfo that the manager needs to launch the flow.
        if (task.b()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.a();
            w4.l_2 flow = manager.a(activity, reviewInfo);
            ReviewSuccessListener onSuccess = new ReviewSuccessListener(0);
            n3.u_2 executor = w4.d_2.a;
            w4.g_2 successEntry = new w4.g_2(executor, onSuccess);
            // Each listener entry is added to flow.b, and flow.c() is called after each addition.
            // The completion listener, CrashFileInfoReader with kind 0, logs whether the flow
            // succeeded.
            flow.b.a(successEntry);
            flow.c();
            CrashFileInfoReader onComplete = new CrashFileInfoReader(0);
            w4.f_2 completeEntry = new w4.f_2(executor, onComplete);
            flow.b.a(completeEntry);
            flow.c();
        }
        else {
            Exception exception;
            // The exception field e is read while holding the task's lock object a.
            synchronized (task.a) {
                exception = task.e;
            }
            Log.d(
                "Callfilter",
                "In-app review request failed (2), reason=" +
                exception
            );
        }
    }
}
