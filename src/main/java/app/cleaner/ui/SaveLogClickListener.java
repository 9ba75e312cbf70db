package app.cleaner.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.DefaultDirChooserActivity;

import java.util.List;

public class SaveLogClickListener implements View.OnClickListener {
    public final DefaultDirChooserActivity activity;

    public SaveLogClickListener(DefaultDirChooserActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes the URIs of the non-nested folders, one a line, to the default folder list (mode 10)
     * or the exception folder list (mode 20), then closes the editor with RESULT_OK.
     */
    public void onClick(View v) {
        List<String> uris = DefaultDirChooserActivity.getNonNestedPaths(activity, DefaultDirChooserActivity.getAdapter(activity));
        int mode = DefaultDirChooserActivity.getPassedData(activity).mode;
        CleanerFiles.writeText(mode == 10 ? CleanerState.defaultLocationsFile : CleanerState.exceptionLocationsFile, TextUtils.join("\n", uris));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
