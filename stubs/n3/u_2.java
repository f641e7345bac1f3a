// Stand-in for the Tasks main-thread executor (obfuscated n3.u_2): runs each command on the main looper.
package n3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class u_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
