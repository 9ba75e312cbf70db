package app.cleaner.ui;

import android.support.v4.provider.DocumentFile;
import android.util.Pair;
import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWipeResultActivity;

import java.io.File;

public class DeleteButtonClickListener implements View.OnClickListener {
    public final EmptyContentWipeResultActivity activity;

    public DeleteButtonClickListener(EmptyContentWipeResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the selected entries of the shown list from storage, a folder with what it holds,
     * and from the list, then updates the tab's count and the empty indicator.
     */
    public void onClick(View v) {
        SelectableFileAdapter adapter = (SelectableFileAdapter) EmptyContentWipeResultActivity.getItemsList(activity).getAdapter();
        for (Pair<DocumentFile, File> item : adapter.selected) {
            item.first.delete();
            adapter.remove(item);
        }
        adapter.selected.clear();
        WipeResultTabListener.showCount(activity, adapter);
    }
}
