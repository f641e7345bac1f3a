// Stand-in for Material's toolbar utils (obfuscated internal.u_2): a finds a toolbar's action menu view.
package com.google.android.material.internal;

import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.Toolbar;

public final class u_2 {
    public static ViewGroup a(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) return (ViewGroup) toolbar.getChildAt(i);
        }
        return null;
    }
}
