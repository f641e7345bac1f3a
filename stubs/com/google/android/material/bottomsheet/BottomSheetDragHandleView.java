// Stand-in for Material's BottomSheetDragHandleView: c toggles its sheet between expanded (activated) and collapsed.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends ImageView {
    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public boolean c() {
        if (!isEnabled()) return false;
        setActivated(!isActivated());
        return true;
    }
}
