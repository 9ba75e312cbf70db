/*
 * Dismisses the loading dialog of the callback's activity. Unless that activity is finishing, it
 * then runs the storage permission check again.
 */
package app.cleaner.ui;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class DismissAndRetryRunnable implements Runnable {
    public final MainActivity.LicenseCallback owner;

    public DismissAndRetryRunnable(MainActivity.LicenseCallback owner) {
        this.owner = owner;
    }

    public void run() {
        MainActivity.getLoadingDialog(this.owner.activity).dismiss();
        if (!this.owner.activity.isFinishing()) {
            MainActivity.runStoragePermissionCheck(this.owner.activity);
        }
    }
}
