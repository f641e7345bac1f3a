// Stand-in for Material's SearchView animation helper (obfuscated search.n_2): fades the content c in and out, with the search bar m when set.
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class n_2 {
    public final SearchView a;
    public final FrameLayout c;
    public final MaterialToolbar g;
    public final EditText i;
    public SearchBar m;

    n_2(SearchView a, FrameLayout c, MaterialToolbar g, EditText i) {
        this.a = a;
        this.c = c;
        this.g = g;
        this.i = i;
    }

    public AnimatorSet c(boolean show) {
        AnimatorSet set = g(show);
        set.play(ObjectAnimator.ofFloat(m, View.ALPHA, show ? 1f : 0f, show ? 0f : 1f));
        return set;
    }

    public AnimatorSet g(boolean show) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(c, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f));
        set.setDuration(show ? 300 : 250);
        return set;
    }

    public void s(AnimatorSet showAnimation) {
        c.setVisibility(View.VISIBLE);
        showAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                a.setTransitionState(SearchView.TransitionState.SHOWING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                a.setTransitionState(SearchView.TransitionState.SHOWN);
            }
        });
        showAnimation.start();
    }
}
