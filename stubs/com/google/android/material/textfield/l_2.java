// Stand-in for Material's dropdown end-icon delegate (obfuscated textfield.l_2): end icon d, field h; u opens or closes the dropdown.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class l_2 {
    public final View d;
    public final AutoCompleteTextView h;

    public l_2(View d, AutoCompleteTextView h) {
        this.d = d;
        this.h = h;
    }

    public void u() {
        if (h == null) return;
        if (h.isPopupShowing()) h.dismissDropDown();
        else h.showDropDown();
    }
}
