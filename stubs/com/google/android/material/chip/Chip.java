// Stand-in for Material's Chip: a CheckBox with its group listener x_2 and user listener w.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.internal.g_2;

public class Chip extends CheckBox {
    public g_2.a_2<Chip> x_2;
    public CompoundButton.OnCheckedChangeListener w;

    public Chip(Context context) {
        super(context);
    }
}
