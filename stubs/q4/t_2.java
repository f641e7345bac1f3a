// Stand-in for the multidex installer interface (obfuscated q4.t_2).
package q4;

import java.io.File;
import java.util.HashSet;

public interface t_2 {
    boolean f(ClassLoader loader, File dex, File optimizeFile, boolean reset);

    void g(ClassLoader loader, HashSet<?> files);
}
