/*
 * Stand-in for the support library's context compatibility helper (shrunk name a.b.g.b.a_2):
 * checks one permission through the framework.
 */
package a.b.g.b;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
