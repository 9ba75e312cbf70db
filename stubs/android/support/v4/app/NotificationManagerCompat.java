/*
 * Stand-in for the support library's NotificationManagerCompat: posts through the framework's
 * NotificationManager.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final NotificationManager manager;

    /**
     * Public in this stub; the support library's constructor is private, reached through
     * from(Context).
     */
    public NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
