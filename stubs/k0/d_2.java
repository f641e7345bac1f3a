// Stand-in for androidx.core AccessibilityViewCommand (obfuscated k0.d_2).
package k0;

import android.view.View;

public interface d_2 {
    boolean a(View view);
}
