package app.cleaner.ui;

import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWipeResultActivity;

public class SelectAllClickListener implements View.OnClickListener {
    public final EmptyContentWipeResultActivity activity;

    public SelectAllClickListener(EmptyContentWipeResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects every row of the shown list, or clears the selection when all rows are selected.
     */
    public void onClick(View v) {
        SelectableFileAdapter adapter = (SelectableFileAdapter) EmptyContentWipeResultActivity.getItemsList(activity).getAdapter();
        if (adapter.selected.size() == adapter.getCount()) {
            adapter.selected.clear();
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.selected.add(adapter.getItem(i));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
