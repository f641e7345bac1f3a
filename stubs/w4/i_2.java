// Stand-in for the Play Core task listener queue (obfuscated w4.i_2): a adds an entry, b hands every queued entry the finished task once.
package w4;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    private final List<a_2> queue = new ArrayList<>();

    public synchronized void a(a_2 entry) {
        queue.add(entry);
    }

    void b(l_2 task) {
        List<a_2> entries;
        synchronized (this) {
            entries = new ArrayList<>(queue);
            queue.clear();
        }
        for (a_2 entry : entries) entry.a(task);
    }
}
