/*
 * Asks the user for runtime permissions on behalf of an activity. requestPermission checks a
 * single permission and does nothing if it is already granted. Otherwise it either shows a
 * snackbar first or goes straight to the system request. Both paths end in openDialogPermission,
 * which asks for the same six permissions every time.
 */
package com.eltatia.lotte.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

public final class PermissionUtils {
    /**
     * The private constructor stops anyone creating an instance; the class holds only static
     * helpers.
     */
    private PermissionUtils(){

    }
    public static void requestPermission(Activity activity,View view, String permission, int requestResultCode) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // When Android says a rationale should be shown, the snackbar comes first and the
            // system request waits for its Oke action.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                openSnackbar(activity,view, permission, requestResultCode);
            } else {
                openDialogPermission(activity, permission, requestResultCode);
            }
        }
    }

    public static void openDialogPermission(final Activity activity, String permission, int requestResultCode) {
        // The permission argument is not used here; the request always lists these six
        // permissions. The answer arrives in the activity's onRequestPermissionsResult with
        // requestResultCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE
        ,Manifest.permission.GET_ACCOUNTS}, requestResultCode);
    }

    public   static void openSnackbar(final Activity activity,View view,final String permission, final int requestResultCode) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user acts on it or it is
        // dismissed. The view passed in decides where it is attached.
        Snackbar snackbar = Snackbar.make(view, "Aktifkan Permission ?", Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.GRAY); //Sets background color to GRAY
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE); // SEts message text color to WHITE
        snackbar.setAction("Oke", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialogPermission(activity, permission, requestResultCode);
                    }
                })
                .show();

    }
}
