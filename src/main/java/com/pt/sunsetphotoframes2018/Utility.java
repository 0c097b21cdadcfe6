package com.pt.sunsetphotoframes2018;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class Utility {
    /**
     * The request code that the permission answer comes back with to the activity.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * True when the photos may be read; otherwise asks the activity for the permission and
     * returns false.
     */
    public static boolean checkPermission(final Context context) {
        // When the permission is missing, context must be an Activity for the cast below.
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        // Returns false even if the user then grants it; the answer arrives later under the
        // request code.
        return false;
    }
}
