package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the result notification's Dismiss action or by swiping it away. It stops the wiper
 * service, which takes its notification with it, and then itself.
 */
public class EmptyContentWiperStopperService extends Service {

    public EmptyContentWiperStopperService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopService(new Intent(this, EmptyContentWiperService.class));
        stopSelf();
        return START_NOT_STICKY;
    }
}
