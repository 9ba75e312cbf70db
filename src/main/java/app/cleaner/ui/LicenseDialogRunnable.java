package app.cleaner.ui;

import android.support.v7.app.AlertController;
import android.support.v7.app.AlertDialog;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

/**
 * License dialog for errorCode. Code 561 gets only a Close button; every other code gets Close and
 * Retry.
 */
public class LicenseDialogRunnable implements Runnable {
    public final int errorCode;
    public final MainActivity.LicenseCallback outer;

    public LicenseDialogRunnable(MainActivity.LicenseCallback outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    public void run() {
        // No dialog once the activity is finishing, since showing one then would leak its window.
        if (!this.outer.activity.isFinishing()) {
            AlertDialog.Builder builder;
            if (this.errorCode == 561) {
                builder = new AlertDialog.Builder(this.outer.activity);
                AlertController.AlertParams params = builder.a_4;
                params.f = params.a.getText(R.string.license_str);
                builder.a(R.string.illegal_usage_str);
                builder.b(R.string.close_str, new LicenseCloseListener(this));
            } else {
                builder = new AlertDialog.Builder(this.outer.activity);
                AlertController.AlertParams params = builder.a_4;
                params.f = params.a.getText(R.string.license_str);
                builder.a(R.string.problem_license_str);
                builder.a(R.string.close_str, new LicenseExitListener(this));
                builder.b(R.string.retry_str, new LicenseRetryListener(this));
            }
            builder.a_4.r = false;
            builder.b();
        }
    }
}
