/*
 * Starts a scan as a foreground service. onStartCommand reads the scan and exception
 * DirChooserData extras and creates the notification channel on API 26 and later. It then posts an
 * ongoing notification with an indeterminate progress bar through startForeground. Finally it
 * passes the same builder and notifier to a ContentWiperTask on a new thread, which later posts
 * the result under the same notification id. The task reads the folder lists and stores the
 * Android-folder and hidden-file flags through the static accessors.
 */
package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import app.cleaner.ui.ContentWiperTask;
import app.cleaner.ui.DirChooserData;

import java.util.Calendar;

public class EmptyContentWiperService extends Service {
    /**
     * The id is fixed for each service instance, and getNotificationId hands it to
     * ContentWiperTask, so the result notification replaces the progress notification instead of
     * adding a second one.
     */
    public final int notificationId=(int)Calendar.getInstance().getTimeInMillis()%Integer.MAX_VALUE;
    public DirChooserData storageData;
    public DirChooserData exceptionData;
    public boolean includeAndroidDir;
    public boolean includeHidden;

    public EmptyContentWiperService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The task parses storageData.dirs as tree URIs. exceptionData.dirs must be sorted in
        // ascending order, because ContentWiperTask.isExcluded runs a binary search over them
        // against absolute paths.
        storageData=(DirChooserData)intent.getSerializableExtra("StorageChooserData");
        exceptionData=(DirChooserData)intent.getSerializableExtra("ExceptionChooserData");

        Toast.makeText(this,getString(R.string.empty_content_remover_toast_msg), Toast.LENGTH_LONG).show();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // This id has to equal the one given to the builder below, or on API 26 and later the
            // notification has no channel to post to.
            String channelId="STORAGE_ORGANIZER_EMPTY_CONTENT_REMOVER_SERVICE_NOTIFICATION";
            int importance=NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel=new NotificationChannel(channelId,getString(R.string.empty_content_wiper_notification_channel_name),importance);
            channel.setDescription(getString(R.string.empty_content_wiper_notification_channel_description));
            NotificationManager notificationManager= getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }




        NotificationManagerCompat notifier= new NotificationManagerCompat(this);
        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(this,"STORAGE_ORGANIZER_EMPTY_CONTENT_REMOVER_SERVICE_NOTIFICATION");
        notificationBuilder.mNotification.icon=R.drawable.storage_icon;
        notificationBuilder.setContentTitle(getString(R.string.empty_content_remover_notification_msg1));
        // These settings make an indeterminate bar with the ongoing flag. ContentWiperTask later
        // clears the progress fields on this same builder.
        notificationBuilder.mProgressMax=1;
        notificationBuilder.mProgress=0;
        notificationBuilder.mProgressIndeterminate=true;
        notificationBuilder.mPriority=0;
        notificationBuilder.mNotification.flags|=Notification.FLAG_ONGOING_EVENT;

        startForeground(notificationId,notificationBuilder.build());

        // The scan runs off the main thread, so onStartCommand returns at once while
        // startForeground keeps the service alive.
        new Thread(new ContentWiperTask(this,notificationBuilder,notifier)).start();
        return START_NOT_STICKY;
    }

    public static boolean isIncludeAndroidDir(EmptyContentWiperService service) {
        return service.includeAndroidDir;
    }

    /**
     * Each setter stores the value and also returns it.
     */
    public static boolean setIncludeAndroidDir(EmptyContentWiperService service, boolean includeAndroidDir) {
        service.includeAndroidDir = includeAndroidDir;
        return includeAndroidDir;
    }

    public static boolean isIncludeHidden(EmptyContentWiperService service) {
        return service.includeHidden;
    }

    public static boolean setIncludeHidden(EmptyContentWiperService service, boolean includeHidden) {
        service.includeHidden = includeHidden;
        return includeHidden;
    }

    public static int getNotificationId(EmptyContentWiperService service) {
        return service.notificationId;
    }

    public static DirChooserData getStorageData(EmptyContentWiperService service) {
        return service.storageData;
    }

    public static DirChooserData getExceptionData(EmptyContentWiperService service) {
        return service.exceptionData;
    }
}
