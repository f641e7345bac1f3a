// Stand-in for Material's MaterialCheckable (obfuscated internal.g_2) and its checked-state listener a_2.
package com.google.android.material.internal;

public final class g_2 {
    public interface a_2<T> {
    }
}
