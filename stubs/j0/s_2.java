// Stand-in for androidx.core OnApplyWindowInsetsListener (obfuscated j0.s_2).
package j0;

import android.view.View;

public interface s_2 {
    o0_2 b(View view, o0_2 insets);
}
