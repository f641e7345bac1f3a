// Stand-in for the Firebase analytics event listener (obfuscated g5.a_2).
package g5;

import android.os.Bundle;

public interface a_2 {
    void b(Bundle event);
}
