// Stand-in for the Play Core success-listener entry (obfuscated w4.g_2): runs the listener with the result when the task succeeded.
package w4;

import java.util.concurrent.Executor;

public final class g_2 implements a_2 {
    private final Executor executor;
    private final c_2 listener;

    public g_2(Executor executor, c_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(l_2 task) {
        if (task.b()) executor.execute(() -> listener.b(task.a()));
    }
}
