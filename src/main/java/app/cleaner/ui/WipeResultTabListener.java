package app.cleaner.ui;

import android.support.design.widget.TabLayout;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWipeResultActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

public class WipeResultTabListener implements TabLayout.OnTabSelectedListener {
    public final EmptyContentWipeResultActivity activity;

    public WipeResultTabListener(EmptyContentWipeResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Tab 0 shows the folders and tab 1 the files.
     */
    public void onTabSelected(TabLayout.Tab tab) {
        SelectableFileAdapter adapter = tab.position == 0
                ? EmptyContentWipeResultActivity.getFolderAdapter(activity)
                : EmptyContentWipeResultActivity.getFileAdapter(activity);
        EmptyContentWipeResultActivity.getItemsList(activity).setAdapter(adapter);
        showCount(activity, adapter);
    }

    /**
     * Writes the adapter's count on its tab, and the empty indicator's text for the shown list.
     */
    public static void showCount(EmptyContentWipeResultActivity activity, SelectableFileAdapter adapter) {
        EmptyContentWipeResultActivity.getTabLayout(activity).getTabAt(adapter.isFolderList ? 0 : 1)
                .setText(activity.getString(adapter.isFolderList ? R.string.folder_str : R.string.file_str) + " (" + adapter.getCount() + ")");
        EmptyContentWipeResultActivity.getEmptyIndicator(activity).setText(adapter.getCount() > 0 ? "" : activity.getString(R.string.empty_str));
    }
}
