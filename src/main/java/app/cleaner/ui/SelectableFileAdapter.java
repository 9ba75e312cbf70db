package app.cleaner.ui;

import android.content.Context;
import android.support.v4.provider.DocumentFile;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter for the found folders (isFolderList) or files; each row shows its path and whether
 * it is selected.
 */
public class SelectableFileAdapter extends ArrayAdapter<Pair<DocumentFile, File>> {
    public final boolean isFolderList;
    public final Set<Pair<DocumentFile, File>> selected = new HashSet<>();

    public SelectableFileAdapter(Context context, int textViewResourceId, List<Pair<DocumentFile, File>> objects, boolean isFolderList) {
        super(context, textViewResourceId, objects);
        this.isFolderList = isFolderList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).second.getAbsolutePath());
        row.setChecked(selected.contains(getItem(position)));
        return row;
    }
}
