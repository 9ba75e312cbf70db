package app.cleaner.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWipeResultActivity;

public class WipeResultItemClickListener implements AdapterView.OnItemClickListener {
    public final EmptyContentWipeResultActivity activity;

    public WipeResultItemClickListener(EmptyContentWipeResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles the tapped row's selection in the shown list.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SelectableFileAdapter adapter = (SelectableFileAdapter) adapterView.getAdapter();
        if (!adapter.selected.remove(adapter.getItem(position))) {
            adapter.selected.add(adapter.getItem(position));
        }
        adapter.notifyDataSetChanged();
    }
}
