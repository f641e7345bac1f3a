// Stand-in for kotlin Intrinsics (obfuscated i7.f_2): l = throwUninitializedPropertyAccessException.
package i7;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
