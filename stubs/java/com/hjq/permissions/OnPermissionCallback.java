// Stand-in for XXPermissions' OnPermissionCallback: the outcome of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the requested permissions that are granted
     * @param all true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the requested permissions that are denied
     * @param never whether the user chose never to be asked again (always false here)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
