// Stand-in for XXPermissions' OnPermission callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all permissions are granted; all tells whether every requested one is. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are denied; never tells whether Android will no longer ask for one of them. */
    void noPermission(List<String> denied, boolean never);
}
