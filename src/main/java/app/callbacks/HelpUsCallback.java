/*
 * One target object, cast on each use, serves three callbacks. Each cursor row is reported to a
 * store with reason MAX_RETRIES_REACHED, pull-to-refresh reloads the help screen, and window
 * insets are passed to a search view.
 */
package app.callbacks;

import android.database.Cursor;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.HelpUsBinding;

import callfilter.app.HelpUsActivity;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.material.search.SearchView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class HelpUsCallback implements
        SwipeRefreshLayout.OnRefreshListener,
        s2.p_2.a_2,
        OnApplyWindowInsetsListener {

    public final Object target;

    public HelpUsCallback(Object target) {
        this.target = target;
    }
    
    /**
     * Reads an int from column 0 and a string from column 1 of each row and passes them to
     * store.c. Returns null once the cursor is exhausted.
     */
    @Override
    public final Object apply(Object cursorObject) {
        s2.p_2 store = (s2.p_2) this.target;
        Cursor cursor = (Cursor) cursorObject;
        while (cursor.moveToNext()) {
            int anInt = cursor.getInt(0);
            LogEventDropped.Reason reason;
            String string = cursor.getString(1);
            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
            store.c(anInt, reason, string);
        }

        return null;
    }

    /**
     * reload() runs first, and then setRefreshing(false) stops the indicator that the swipe
     * gesture started.
     */
    @Override
    public final void onRefresh() {
        HelpUsActivity activity = (HelpUsActivity) this.target;
        activity.reload();

        HelpUsBinding viewBinding = activity.binding;
        // A null binding is reported under the name "bi", and the throw null marks that this path
        // never returns.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bi");
            throw null;
        }
        viewBinding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Passes the insets to SearchView.a and returns them unchanged, so they are not consumed here.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SearchView.a((SearchView) this.target, insets);
        return insets;
    }
}
