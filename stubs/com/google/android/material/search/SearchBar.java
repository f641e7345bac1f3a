// Stand-in for Material's SearchBar: the bar a SearchView opens from, with its text and menu resource.
package com.google.android.material.search;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView here; Material's SearchBar is a Toolbar.
 */
public class SearchBar extends TextView {
    private final int menuResId;

    public SearchBar(Context context, int menuResId) {
        super(context);
        this.menuResId = menuResId;
    }

    public int getMenuResId() {
        return menuResId;
    }
}
