/*
 * Starts a scan from the main screen by opening the storage device chooser with op_mode 2, for a
 * result under request code 101. While CleanerState.scanRunning is true it shows a short toast
 * instead.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;
import com.zaltetia.ragib.emptyfilefoldercleaner.StorageDeviceChooserActivity;

public class ScanStartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScanStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A new scan is refused while one runs.
        if (!CleanerState.scanRunning) {
            Intent intent = new Intent(this.activity, StorageDeviceChooserActivity.class);
            intent.putExtra("op_mode", 2);
            // The flag checked above is set by ConfirmWipeListener when it starts the wiper
            // service.
            this.activity.startActivityForResult(intent, 101);
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.process_already_running_str), Toast.LENGTH_SHORT).show();
    }
}
