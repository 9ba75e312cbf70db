package app.cleaner.ui;

import android.content.Intent;
import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.ExceptionChooserActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.StorageDeviceChooserActivity;

public class StorageChooserLauncher implements View.OnClickListener {
    public final StorageDeviceChooserActivity activity;

    public StorageChooserLauncher(StorageDeviceChooserActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the exception chooser with the non-nested folders and the op mode; its result comes
     * back under request code 102.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity, ExceptionChooserActivity.class);
        intent.putExtra("StorageChooserData", new DirChooserData(StorageDeviceChooserActivity.uniqueFoldersOf(activity, StorageDeviceChooserActivity.getFolderAdapter(activity)), StorageDeviceChooserActivity.getOpMode(activity)));
        activity.startActivityForResult(intent, 102);
    }
}
