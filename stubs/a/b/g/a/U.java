/*
 * Stand-in for the support library's notification action (shrunk name a.b.g.a.U).
 */
package a.b.g.a;

import android.app.PendingIntent;

public class U {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public U(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
