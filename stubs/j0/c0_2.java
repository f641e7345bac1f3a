// Stand-in for androidx.core ViewCompat (obfuscated j0.c0_2); d_2.s sets a view's accessibility importance.
package j0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class c0_2 {
    public static final class d_2 {
        public static void s(View view, int importance) {
            ViewCompat.setImportantForAccessibility(view, importance);
        }
    }
}
