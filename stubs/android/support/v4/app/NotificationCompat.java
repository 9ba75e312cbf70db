/*
 * Stand-in for the support library's NotificationCompat: its Builder keeps the fields that the app
 * sets and builds a real android.app.Notification from them; an Action is one of its buttons.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationCompat {
    public static class Builder {
        public final Context mContext;
        public final String mChannelId;
        /** The notification being built: icon, flags and delete intent are set on it directly. */
        public final Notification mNotification = new Notification();
        public final ArrayList<Action> mActions = new ArrayList<>();
        public PendingIntent mContentIntent;
        public int mPriority;
        public int mProgressMax;
        public int mProgress;
        public boolean mProgressIndeterminate;
        public CharSequence mContentTitle;
        public CharSequence mContentText;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.mContentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.mContentText = text;
            return this;
        }

        /**
         * Only the icon, delete intent and flags are taken from mNotification; other fields set on
         * it, such as when or sound, are dropped, whereas the library's builder carries them into
         * the notification it builds.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setDeleteIntent(mNotification.deleteIntent)
                    .setPriority(mPriority)
                    .setProgress(mProgressMax, mProgress, mProgressIndeterminate);
            for (Action action : mActions) {
                builder.addAction(new Notification.Action.Builder(
                        Icon.createWithResource(mContext, action.icon), action.title, action.actionIntent).build());
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent actionIntent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = actionIntent;
        }
    }
}
