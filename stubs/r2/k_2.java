// Stand-in for the datatransport work scheduler (obfuscated r2.k_2): b schedules an upload attempt per context, f cancels them all.
package r2;

import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    public final Map<String, Integer> a = new HashMap<>();

    public synchronized void b(l2.r_2 context, int attempt) {
        a.put(context.a, attempt);
    }

    public synchronized void f() {
        a.clear();
    }
}
