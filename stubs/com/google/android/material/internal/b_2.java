// Stand-in for Material's CheckableGroup (obfuscated internal.b_2): the checked chips c; e = selection required; d tells listener g.
package com.google.android.material.internal;

import com.google.android.material.chip.Chip;

import java.util.LinkedHashSet;
import java.util.Set;

public final class b_2 {
    public final Set<Chip> c = new LinkedHashSet<>();
    public boolean e;
    public Runnable g;

    public boolean a(Chip chip) {
        return c.add(chip);
    }

    public boolean e(Chip chip, boolean selectionRequired) {
        if (selectionRequired && c.size() == 1 && c.contains(chip)) {
            chip.setChecked(true);
            return false;
        }
        return c.remove(chip);
    }

    public void d() {
        if (g != null) g.run();
    }
}
