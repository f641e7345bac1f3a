// Stand-in for Material's MaterialToolbar: a framework Toolbar; l inflates a menu resource.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.Toolbar;

/**
 * Extends the framework Toolbar here; Material's extends AppCompat's Toolbar.
 */
public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context context) {
        super(context);
    }

    public void l(int menuResId) {
        inflateMenu(menuResId);
    }
}
