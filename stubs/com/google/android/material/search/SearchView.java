// Stand-in for Material's SearchView: a view whose content C.c is shown and hidden through its helper C.
package com.google.android.material.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.core.view.WindowInsetsCompat;

public class SearchView extends FrameLayout {
    public enum TransitionState { HIDING, HIDDEN, SHOWING, SHOWN }

    public TransitionState M = TransitionState.HIDDEN;
    public final n_2 C;
    public boolean I = true;

    public SearchView(Context context) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        MaterialToolbar toolbar = new MaterialToolbar(context);
        EditText editText = new EditText(context);
        content.addView(toolbar);
        content.addView(editText);
        content.setVisibility(GONE);
        addView(content);
        C = new n_2(this, content, toolbar, editText);
    }

    public static void a(SearchView view, WindowInsetsCompat insets) {
        View content = view.C.c;
        content.setPadding(content.getPaddingLeft(), insets.getSystemWindowInsetTop(), content.getPaddingRight(), content.getPaddingBottom());
    }

    public boolean c() {
        return C.i.getShowSoftInputOnFocus();
    }

    public void b() {
        C.i.clearFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) imm.hideSoftInputFromWindow(C.i.getWindowToken(), 0);
    }

    public void d() {
        C.i.requestFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) imm.showSoftInput(C.i, 0);
    }

    /**
     * Only stores the state in this stub; Material's SearchView also tells its transition
     * listeners of the change.
     */
    public void setTransitionState(TransitionState state) {
        M = state;
    }

    public void setModalForAccessibility(boolean modal) {
        if (!(getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this) child.setImportantForAccessibility(modal
                    ? IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }
}
