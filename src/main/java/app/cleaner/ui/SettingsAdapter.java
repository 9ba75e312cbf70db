/*
 * List adapter for the settings screen that fills setting_node_layout rows from SettingItem
 * objects. It uses a view holder: the three TextViews are looked up once when a row is inflated
 * and kept in the view's tag for reuse.
 */
package app.cleaner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltetia.ragib.emptyfilefoldercleaner.R;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingItem> {

    final class ViewHolder {
        public TextView description;
        public TextView title;
        public TextView value;

        public ViewHolder() {
        }
    }

    public SettingsAdapter(Context context, int textViewResourceId, List<SettingItem> objects) {
        super(context, textViewResourceId, objects);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is free, so one is inflated with attachToRoot
        // false and the list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.setting_node_layout, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.setting_title);
            holder.value = convertView.findViewById(R.id.setting_value);
            holder.description = convertView.findViewById(R.id.setting_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call, recycled rows included, so a reused view never keeps another
        // row's values.
        SettingItem settingItem = getItem(position);
        holder.title.setText(settingItem.title);
        holder.value.setText(settingItem.value);
        holder.description.setText(settingItem.description);
        return convertView;
    }
}
