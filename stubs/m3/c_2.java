// Stand-in for the multidex path installer (obfuscated m3.c_2): appends a dex file to a loader's path field.
package m3;

import java.io.File;
import java.lang.reflect.Field;

import x4.b_2;

public final class c_2 {
    public static boolean c(ClassLoader loader, File dex, File optimizeFile, boolean reset, b_2 installed, String fieldName, b_2 failed) {
        if (reset) optimizeFile.delete();
        try {
            Field field = loader.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object old = field.get(loader);
            field.set(loader, old == null || old.toString().isEmpty() ? dex.getPath() : old + File.pathSeparator + dex.getPath());
            installed.a.add(dex);
            return true;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            failed.a.add(dex);
            return false;
        }
    }
}
