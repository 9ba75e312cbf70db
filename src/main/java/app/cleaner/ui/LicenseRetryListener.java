/*
 * Retry button of the license dialog. It passes the activity's license callback to method a of the
 * activity's license checker. Unlike the close buttons, it leaves the loading dialog in place.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class LicenseRetryListener implements DialogInterface.OnClickListener {
    public final LicenseDialogRunnable dialogState;

    public LicenseRetryListener(LicenseDialogRunnable dialogState) {
        this.dialogState = dialogState;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.getLicenseChecker(this.dialogState.outer.activity).a(MainActivity.getLicenseCallback(this.dialogState.outer.activity));
    }
}
