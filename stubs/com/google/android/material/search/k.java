// Stand-in for Material's SearchView hide-to-bar listener (obfuscated search.k): as m_2, and the search bar takes the query text.
package com.google.android.material.search;

import android.animation.Animator;

public final class k extends m_2 {
    public k(n_2 helper) {
        super(helper);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        helper.m.setText(helper.i.getText());
    }
}
