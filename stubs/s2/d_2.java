// Stand-in for the datatransport client-metrics reader (obfuscated s2.d_2): d reads last_metrics_upload_ms from global_log_event_state.
package s2;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public final class d_2 {
    private final SQLiteDatabase db;

    public d_2(SQLiteDatabase db) {
        this.db = db;
    }

    public Object d() {
        return DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
    }
}
