// Stand-in for Material's SearchView hide-animation listener (obfuscated search.m_2): hides the content and ends in HIDDEN.
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class m_2 extends AnimatorListenerAdapter {
    final n_2 helper;

    public m_2(n_2 helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.a.setTransitionState(SearchView.TransitionState.HIDING);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.c.setVisibility(View.GONE);
        helper.a.setTransitionState(SearchView.TransitionState.HIDDEN);
    }
}
