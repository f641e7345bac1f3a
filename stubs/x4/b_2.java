// Stand-in for the multidex install record (obfuscated x4.b_2): the files handled; D installs a set of files.
package x4;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import q4.l0_2;

public final class b_2 {
    public final ArrayList<File> a = new ArrayList<>();

    public static void D(ClassLoader loader, HashSet<?> files, l0_2 filter) {
        b_2 installed = new b_2();
        b_2 failed = new b_2();
        for (Object o : files) {
            File file = (File) o;
            if (filter.accept(file)) {
                m3.c_2.c(loader, file, new File(file.getPath() + ".opt"), false, installed, "path", failed);
            }
        }
    }
}
