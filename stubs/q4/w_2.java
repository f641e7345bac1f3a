// Stand-in for the multidex dex-elements maker interface (obfuscated q4.w_2).
package q4;

import java.io.File;
import java.util.ArrayList;

public interface w_2 {
    Object[] e(Object pathList, ArrayList<?> files, File optimizedDirectory, ArrayList<?> suppressedExceptions);
}
