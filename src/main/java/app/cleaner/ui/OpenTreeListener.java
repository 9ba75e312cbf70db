package app.cleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the system folder picker. The chooser's onActivityResult (ExceptionChooserActivity or
 * DefaultDirChooserActivity) handles the answer under request code 103.
 */
public class OpenTreeListener implements View.OnClickListener {
    public final Activity activity;
    public OpenTreeListener(Activity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Needed so the returned URI can be passed to takePersistableUriPermission.
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent,103);
    }
}
