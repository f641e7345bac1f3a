// Stand-in for the Crashlytics crash log (obfuscated e5.f_2): log lines and recorded exceptions.
package e5;

import android.util.Log;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void c(Throwable error) {
        Log.e("FirebaseCrashlytics", "Recorded exception", error);
    }
}
