/*
 * Close button of the license dialog shown for codes other than 561. It dismisses the loading
 * dialog and then finishes the activity, the same steps LicenseCloseListener takes.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class LicenseExitListener implements DialogInterface.OnClickListener {
    public final LicenseDialogRunnable dialogState;

    public LicenseExitListener(LicenseDialogRunnable dialogState) {
        this.dialogState = dialogState;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.getLoadingDialog(this.dialogState.outer.activity).dismiss();
        this.dialogState.outer.activity.finish();
    }
}
