/*
 * Runs when the result notification is tapped. It starts the stopper service and opens the result
 * activity in a new, cleared task only when the scan found something. It then stops itself, and
 * START_NOT_STICKY keeps the system from recreating it.
 */
package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cleaner.ui.CleanerState;

public class EmptyContentWiperFinalizerService extends Service {

    public EmptyContentWiperFinalizerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        startService(new Intent(this, EmptyContentWiperStopperService.class));

        if(CleanerState.emptyFiles.size()>0||CleanerState.emptyFolders.size()>0){
            Intent resultIntent=new Intent(this, EmptyContentWipeResultActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(resultIntent);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
