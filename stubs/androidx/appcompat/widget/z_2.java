// Stand-in for the library helper (obfuscated androidx.appcompat.widget.z_2) that checks the dialer role.
package androidx.appcompat.widget;

import android.app.role.RoleManager;

public final class z_2 {
    public static boolean p(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
    }
}
