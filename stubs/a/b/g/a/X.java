/*
 * Stand-in for the support library's notification manager compatibility class (shrunk name
 * a.b.g.a.X): posts through the framework's NotificationManager.
 */
package a.b.g.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class X {
    public final NotificationManager manager;

    public X(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
