/*
 * Stand-in for the support library's notification builder (shrunk name a.b.g.a.V): keeps the
 * fields that the app sets and builds a real android.app.Notification from them.
 */
package a.b.g.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class V {
    public final Context context;
    public final String channelId;
    /** The notification being built: icon, flags and delete intent are set on it directly. */
    public final Notification M = new Notification();
    public final ArrayList<U> b = new ArrayList<>();
    public PendingIntent f;
    public int l;
    public int q;
    public int r;
    public boolean s;
    public CharSequence title;
    public CharSequence text;

    public V(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public V c(CharSequence title) {
        this.title = title;
        return this;
    }

    public V b(CharSequence text) {
        this.text = text;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(M.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setDeleteIntent(M.deleteIntent)
                .setPriority(l)
                .setProgress(q, r, s);
        for (U action : b) {
            builder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, action.icon), action.title, action.intent).build());
        }
        Notification notification = builder.build();
        notification.flags |= M.flags;
        return notification;
    }
}
