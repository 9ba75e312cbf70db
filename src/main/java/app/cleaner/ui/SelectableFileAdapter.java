package app.cleaner.ui;

import a.b.g.e.a_2;

import android.content.Context;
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
public class SelectableFileAdapter extends ArrayAdapter<Pair<a_2, File>> {
    public final boolean isFolderList;
    public final Set<Pair<a_2, File>> selected = new HashSet<>();

    public SelectableFileAdapter(Context context, int textViewResourceId, List<Pair<a_2, File>> objects, boolean isFolderList) {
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
