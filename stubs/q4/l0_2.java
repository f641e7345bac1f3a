// Stand-in for the multidex file filter (obfuscated q4.l0_2): accepts dex, zip, jar and apk files.
package q4;

import java.io.File;
import java.io.FileFilter;

public final class l0_2 implements FileFilter {
    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && (name.endsWith(".dex") || name.endsWith(".zip") || name.endsWith(".jar") || name.endsWith(".apk"));
    }
}
