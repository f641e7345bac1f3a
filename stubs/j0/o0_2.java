// Stand-in for androidx.core WindowInsetsCompat (obfuscated j0.o0_2), wrapping the real one.
package j0;

import androidx.core.view.WindowInsetsCompat;

public final class o0_2 {
    public final WindowInsetsCompat a;

    public o0_2(WindowInsetsCompat a) {
        this.a = a;
    }
}
