// Stand-in for the library helper (obfuscated com.google.android.play.core.assetpacks.v0_2) that checks a permission.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class v0_2 {
    public static int n(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
