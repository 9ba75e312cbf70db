/*
 * Opens the system document-tree picker from the storage device chooser so the user can pick a
 * storage root. The picked tree URI comes back to that activity's onActivityResult.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.StorageDeviceChooserActivity;

public class OpenTreeClickListener implements View.OnClickListener {
    public final StorageDeviceChooserActivity activity;

    public OpenTreeClickListener(StorageDeviceChooserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // ACTION_OPEN_DOCUMENT_TREE is available from API 21 on.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Access to the chosen tree can be kept; the result returns under 103.
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        this.activity.startActivityForResult(intent, 103);
    }
}
