// Stand-in for the Play Core Task (obfuscated w4.l_2): d(result)/f(exception) complete it, b = succeeded, a() = result, c() runs queued listeners.
package w4;

public final class l_2 {
    public final Object a = new Object();
    public final i_2 b = new i_2();
    public Exception e;
    private Object result;
    private boolean complete;

    /**
     * An unfinished task gives null here; Play Core throws IllegalStateException.
     */
    public Object a() {
        synchronized (a) {
            if (e != null) throw new IllegalStateException(e);
            return result;
        }
    }

    public boolean b() {
        synchronized (a) {
            return complete && e == null;
        }
    }

    public void c() {
        synchronized (a) {
            if (!complete) return;
        }
        b.b(this);
    }

    public void d(Object result) {
        synchronized (a) {
            this.result = result;
            complete = true;
        }
        c();
    }

    public void f(Exception exception) {
        synchronized (a) {
            e = exception;
            complete = true;
        }
        c();
    }
}
