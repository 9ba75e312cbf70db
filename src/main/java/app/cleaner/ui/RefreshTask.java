/*
 * Moves work onto the UI thread: run from any thread, it posts a RefreshRunnable that starts the
 * license check.
 */
package app.cleaner.ui;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class RefreshTask implements Runnable {
    public final MainActivity activity;

    public RefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new RefreshRunnable(this));
    }
}
