// Stand-in for the datatransport SQLite event store (obfuscated s2.p_2): dropped-event counts in table log_event_dropped(log_source, reason, events_dropped_count).
package s2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public interface a_2 {
        Object apply(Object input);
    }

    public interface b_2 {
        long a();
    }

    public final SQLiteDatabase a;
    public final b_2 p = System::currentTimeMillis;

    public p_2(SQLiteDatabase a) {
        this.a = a;
    }

    public void c(int count, LogEventDropped.Reason reason, String logSource) {
        SQLiteStatement update = a.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.ordinal());
        if (update.executeUpdateDelete() == 0) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            a.insert("log_event_dropped", null, values);
        }
    }

    public List<l2.r_2> t() {
        List<l2.r_2> contexts = new ArrayList<>();
        try (Cursor cursor = a.rawQuery("SELECT DISTINCT log_source FROM log_event_dropped", null)) {
            while (cursor.moveToNext()) contexts.add(new l2.r_2(cursor.getString(0)));
        }
        return contexts;
    }
}
