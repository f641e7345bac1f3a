// Stand-in for the Tasks Task (obfuscated n3.f_2): j = succeeded, g = result, f = exception; completed by its n3.g_2.
package n3;

public final class f_2 {
    boolean complete;
    Object result;
    Exception exception;

    public synchronized boolean j() {
        return complete && exception == null;
    }

    public synchronized Object g() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception f() {
        return exception;
    }
}
