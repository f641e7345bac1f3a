// Stand-in for the library's indexed Runnable (obfuscated androidx.activity.e_2); kind 4 runs a SearchView's show animation from its search bar.
package androidx.activity;

import com.google.android.material.search.n_2;

public final class e_2 implements Runnable {
    private final int kind;
    private final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            n_2 helper = (n_2) target;
            helper.s(helper.c(true));
        }
    }
}
