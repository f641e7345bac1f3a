/*
 * One target object serves three callbacks. A finished task counts down a latch. The database
 * callback clears the dropped-event table and stamps the last metrics upload time. Pull-to-refresh
 * reloads the coin screen.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.CoinBinding;

import callfilter.app.CoinActivity;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionCallback
        implements
        SwipeRefreshLayout.OnRefreshListener,
        s2.p_2.a_2,
        n3.a_2 {

    public final Object target;
    public MultiActionCallback(Object target) {
        this.target = target;
    }

    /**
     * Counts down whether the task succeeded or failed, so a thread waiting on the latch is
     * released in both cases.
     */
    @Override
    public final Object d(n3.f_2 task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    /**
     * First deletes every row of log_event_dropped, then sets last_metrics_upload_ms on every row
     * of global_log_event_state, since the update has no WHERE clause.
     */
    @Override
    public final Object apply(Object db) {
        s2.p_2 store = (s2.p_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) db;

        String SQL = "DELETE FROM log_event_dropped";

        SQLiteStatement statement;
        statement = database.compileStatement(SQL);

        statement.execute();

        StringBuilder query = new StringBuilder();

        // The time from store.p.a() is appended to the SQL text. For example, a value of 1000
        // gives "UPDATE global_log_event_state SET last_metrics_upload_ms=1000".
        statement = database.compileStatement(
                query
                        .append("UPDATE global_log_event_state SET last_metrics_upload_ms=")
                        .append(store.p.a())
                        .toString()
        );
        statement.execute();
        return null;
    }

    @Override
    public final void onRefresh() {
        // reload() runs before the refresh indicator is stopped.
        CoinActivity activity = (CoinActivity) this.target;
        activity.reload();
        CoinBinding binding = activity.binding;
        // A missing binding is reported through Intrinsics.throwUninitializedPropertyAccessException under the name "b"; the throw only marks
        // that this path does not return.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
