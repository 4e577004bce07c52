/*
 * Checks runtime permissions against the application context that AltSdk.initSdk stored, so that
 * call must have run before any check.
 */
package com.bralavo.altsdk.Permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.bralavo.altsdk.AltSdk;

public class PermissionTool {

    /**
     * True when every permission in the list is granted.
     */
    public static boolean checkPermission(String[] permissions) {
        // The loop stops at the first permission that is not granted, and an empty array returns
        // true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AltSdk.getInstance().getContext(), permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
