// Stand-in for the library's indexed Runnable (obfuscated androidx.appcompat.widget.v0_2); kind 5 shows a SearchView's keyboard.
package androidx.appcompat.widget;

import com.google.android.material.search.SearchView;

public final class v0_2 implements Runnable {
    private final int kind;
    private final Object target;

    public v0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) ((SearchView) target).d();
    }
}
