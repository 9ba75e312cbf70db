/*
 * Handles the yes button of the wipe confirmation. It dismisses the dialog held in the shared
 * one-slot array. Then, only when the activity's storage data has mode 2, it packs that data and
 * the exception folders into an intent, starts the wiper service and closes the activity with
 * RESULT_OK.
 */
package app.cleaner.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWiperService;
import com.zaltetia.ragib.emptyfilefoldercleaner.ExceptionChooserActivity;

public class ConfirmWipeListener implements DialogInterface.OnClickListener {
    public final WipeButtonListener clickSource;
    public final AlertDialog[] dialogs;

    public ConfirmWipeListener(WipeButtonListener clickSource, AlertDialog[] dialogs) {
        this.clickSource = clickSource;
        this.dialogs = dialogs;
    }

    public void onClick(DialogInterface dialog, int which) {
        // WipeButtonListener fills dialogs[0] as soon as show() returns, so the slot is set before
        // any button can be pressed.
        dialogs[0].dismiss();
        // For any mode other than 2 the method stops here after the dismiss: no service starts and
        // the activity stays open.
        if (ExceptionChooserActivity.getStorageData(clickSource.activity).mode != 2) {
            return;
        }
        // The exception list comes from the adapter's paths as reduced by getNonNestedPaths, and
        // it carries the same mode as the storage data.
        DirChooserData exceptionData = new DirChooserData(ExceptionChooserActivity.getNonNestedPaths(clickSource.activity, ExceptionChooserActivity.getAdapter(clickSource.activity)), ExceptionChooserActivity.getStorageData(clickSource.activity).mode);
        Intent serviceIntent = new Intent(clickSource.activity, EmptyContentWiperService.class);
        serviceIntent.putExtra("StorageChooserData", ExceptionChooserActivity.getStorageData(clickSource.activity));
        serviceIntent.putExtra("ExceptionChooserData", exceptionData);
        // Before Android O a plain startService is used. From O on the foreground variant is used,
        // which requires the service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            clickSource.activity.startService(serviceIntent);
        } else {
            clickSource.activity.startForegroundService(serviceIntent);
        }
        // Set before finishing so that ScanStartClickListener turns down a second scan while this
        // one runs.
        CleanerState.scanRunning = true;
        clickSource.activity.setResult(Activity.RESULT_OK);
        clickSource.activity.finish();
    }
}
