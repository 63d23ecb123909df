package org.quanotro.u_file_system;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Asks for read access to the device's photos and finishes with RESULT_OK when it is granted,
 * RESULT_CANCELED otherwise. Has no view of its own.
 */
public class SdCardPermissionActivity extends Activity {

    private static final int PERMISSION_REQUEST_CODE = 1;

    private static String photoPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(photoPermission()) == PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Recreated after a configuration change, the request is already on screen.
        if (savedInstanceState == null) {
            requestPermissions(new String[]{photoPermission()}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
