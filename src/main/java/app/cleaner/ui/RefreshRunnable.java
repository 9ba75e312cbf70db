/*
 * Runs the main activity's license check. RefreshTask posts it to the UI thread.
 */
package app.cleaner.ui;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class RefreshRunnable implements Runnable {
    public final RefreshTask host;

    public RefreshRunnable(RefreshTask host) {
        this.host = host;
    }

    public void run() {
        MainActivity.startLicenseCheck(host.activity);
    }
}
