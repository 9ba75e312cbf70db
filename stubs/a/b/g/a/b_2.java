/*
 * Stand-in for the support library's activity compatibility helper (shrunk name a.b.g.a.b_2):
 * asks the framework for permissions.
 */
package a.b.g.a;

import android.app.Activity;

public class b_2 {
    /** The permission result callback. */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
