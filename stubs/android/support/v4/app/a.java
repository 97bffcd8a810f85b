// Stand-in for the support library's ActivityCompat/ContextCompat permission helpers.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public final class a {
    public static int a(Context c, String permission) { return c.checkSelfPermission(permission); }

    public static boolean a(Activity a, String permission) { return a.shouldShowRequestPermissionRationale(permission); }

    public static void a(Activity a, String[] permissions, int requestCode) { a.requestPermissions(permissions, requestCode); }
}
