/*
 * Shows the license dialog for the callback's activity. Error code 561 gets a dialog with only a
 * close button, which ends the activity. Any other code gets close and retry buttons, and retry
 * hands the callback back to the license checker. Both dialogs are made non-cancelable, so
 * pressing a button is the only way out.
 */
package app.cleaner.ui;

import android.support.v7.app.AlertController;
import android.support.v7.app.AlertDialog;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

public class LicenseDialogRunnable implements Runnable {
    public final int errorCode;
    public final MainActivity.LicenseCallback outer;

    public LicenseDialogRunnable(MainActivity.LicenseCallback outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    public void run() {
        // Showing a dialog over an activity that is finishing is avoided, so in that case nothing
        // happens at all.
        if (!this.outer.activity.isFinishing()) {
            AlertDialog.Builder builder;
            if (this.errorCode == 561) {
                builder = new AlertDialog.Builder(this.outer.activity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = params.mContext.getText(R.string.license_str);
                builder.setMessage(R.string.illegal_usage_str);
                builder.setPositiveButton(R.string.close_str, new LicenseCloseListener(this));
            } else {
                builder = new AlertDialog.Builder(this.outer.activity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = params.mContext.getText(R.string.license_str);
                builder.setMessage(R.string.problem_license_str);
                builder.setNegativeButton(R.string.close_str, new LicenseExitListener(this));
                builder.setPositiveButton(R.string.retry_str, new LicenseRetryListener(this));
            }
            builder.P.mCancelable = false;
            builder.show();
        }
    }
}
