package app.listeners;

import android.util.Log;

// Success listener of the in-app review flow: only logs.
public final class ReviewSuccessListener implements w4.c_2 {
    public final int kind;

    public ReviewSuccessListener(int kind) {
        this.kind = kind;
    }

    /**
     * The result object is ignored, so the review outcome never changes app state.
     */
    @Override
    public void b(Object result) {
        Log.d("Callfilter", "In-app review flow finished");
    }
}
