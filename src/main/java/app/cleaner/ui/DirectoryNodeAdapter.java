package app.cleaner.ui;

import android.content.Context;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter for the folders of the choosers; each row shows its folder's path.
 */
public class DirectoryNodeAdapter extends ArrayAdapter<DocumentFile> {

    public DirectoryNodeAdapter(Context context, int textViewResourceId, List<DocumentFile> objects) {
        super(context, textViewResourceId, objects);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(CleanerFiles.pathOf(getItem(position), getContext()));
        return row;
    }
}
