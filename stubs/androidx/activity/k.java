// Stand-in for the library's reflection helper and Crashlytics logger (obfuscated androidx.activity.k).
package androidx.activity;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public final class k {
    public static final k u = new k("FirebaseCrashlytics");
    private final String tag;

    public k(String tag) {
        this.tag = tag;
    }

    public void p(String message) {
        Log.d(tag, message);
    }

    public void L(String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static Object g0(Object target, String name, Class<?> type1, Object arg1, File arg2, Class<?> type3, Object arg3)
            throws ReflectiveOperationException {
        Method m = target.getClass().getDeclaredMethod(name, type1, File.class, type3);
        m.setAccessible(true);
        return m.invoke(target, arg1, arg2, arg3);
    }
}
