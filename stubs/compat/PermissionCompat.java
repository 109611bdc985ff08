// Stand-in for androidx ContextCompat/ActivityCompat permission calls (an AAR): hands on to the platform.
package compat;

import android.app.Activity;
import android.content.Context;

public final class PermissionCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
