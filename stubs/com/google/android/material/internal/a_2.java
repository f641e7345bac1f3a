// Stand-in for Material's chip checked-state listener (obfuscated internal.a_2): belongs to the group a.
package com.google.android.material.internal;

import com.google.android.material.chip.Chip;

public final class a_2 implements g_2.a_2<Chip> {
    public final b_2 a;

    public a_2(b_2 a) {
        this.a = a;
    }
}
