// Stand-in for the support library's ActivityCompat and ContextCompat permission helpers.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/**
 * These call API 23 methods directly, while the support helpers also work on older versions.
 */
public final class a {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The result reaches the activity's onRequestPermissionsResult.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
