/*
 * Close button of the license dialog built for code 561. It dismisses the activity's loading
 * dialog first and then finishes the activity, so both go away together.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class LicenseCloseListener implements DialogInterface.OnClickListener {
    public final LicenseDialogRunnable dialogState;

    public LicenseCloseListener(LicenseDialogRunnable dialogState) {
        this.dialogState = dialogState;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.getLoadingDialog(this.dialogState.outer.activity).dismiss();
        this.dialogState.outer.activity.finish();
    }
}
