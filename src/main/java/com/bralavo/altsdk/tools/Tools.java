/*
 * Shared helpers for posting work to the main thread, hashing strings, and starting the camera for
 * a photo.
 */
package com.bralavo.altsdk.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.bralavo.altsdk.Permission.PermissionTool;
import com.bralavo.altsdk.until.Config;

import java.io.File;

public class Tools {
    /**
     * The handler is bound to the main looper when the class loads, so postToMain works from any
     * thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Returns the lower-case, 32-character hex MD5 of the UTF-8 bytes, computed by Config.md5.
     */
    public static String getM5(String str) {
        return Config.md5(str);
    }

    /**
     * Opens the camera to take a photo into a new file, answered to onActivityResult with
     * requestCode. Without the camera permission it asks for it instead and returns null.
     */
    public static File selectPicFromCamera(Activity activity, int requestCode) {
        String[] camera = {Manifest.permission.CAMERA};
        if (!PermissionTool.checkPermission(camera)) {
            // The activity's onRequestPermissionsResult sees request code 2. The camera is not
            // started on this path, so the caller has to call again after the grant.
            ActivityCompat.requestPermissions(activity, camera, 2);
            return null;
        }
        // The millisecond name keeps each photo distinct, and the caller keeps the returned File
        // to find the photo when the result arrives.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // This flag lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }
}
