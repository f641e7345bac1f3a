// Stand-in for Material's password-toggle end-icon delegate (obfuscated textfield.s_2): q marks end icon d activated while field f shows its text.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class s_2 {
    public final View d;
    public final EditText f;

    public s_2(View d, EditText f) {
        this.d = d;
        this.f = f;
    }

    public void q() {
        d.setActivated(f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
