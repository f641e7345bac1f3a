// Stand-in for the Tasks TaskCompletionSource (obfuscated n3.g_2): b sets the result of task a, a(Exception) fails it.
package n3;

public final class g_2 {
    public final f_2 a = new f_2();

    public void b(Object result) {
        synchronized (a) {
            a.result = result;
            a.complete = true;
        }
    }

    public void a(Exception exception) {
        synchronized (a) {
            a.exception = exception;
            a.complete = true;
        }
    }
}
