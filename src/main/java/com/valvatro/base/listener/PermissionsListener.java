/*
 * Callback for a permission request: either granted, or a denied list with an isAskAgain flag.
 */
package com.valvatro.base.listener;

import java.util.List;

public interface PermissionsListener {
    void onGranted();
    void onDenied(List<String> deniedPermissions, boolean isAskAgain);
}
