// Stand-in for kotlinx Dispatchers.IO (obfuscated q7.p0 in the library build).
package q7;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class p0 {
    public static final CoroutineDispatcher o = Dispatchers.getIO();
}
