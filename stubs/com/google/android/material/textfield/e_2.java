// Stand-in for Material's clear-text end-icon delegate (obfuscated textfield.e_2): q shows end icon d only while field i has text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public final class e_2 {
    public final View d;
    public final EditText i;

    public e_2(View d, EditText i) {
        this.d = d;
        this.i = i;
    }

    public void q() {
        d.setVisibility(i != null && i.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
