// Stand-in for the Play Core completion-listener entry (obfuscated w4.f_2): runs the listener on its executor once the task is done.
package w4;

import java.util.concurrent.Executor;

public final class f_2 implements a_2 {
    private final Executor executor;
    private final a_2 listener;

    public f_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(l_2 task) {
        executor.execute(() -> listener.a(task));
    }
}
