/*
 * Handles the popup opened for one settings row. The chosen item writes "0" or "1" to its flag
 * file and puts the matching label into the SettingItem at the stored position. The adapter is
 * then told to redraw so the new label appears.
 */
package app.cleaner.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.emptyfilefoldercleaner.R;
import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class ScanFlagAltMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Adapter index of the tapped row whose value label this listener updates;
     * SettingsItemClickListener passes 4 here.
     */
    public final int position;
    public final SettingsItemClickListener owner;

    public ScanFlagAltMenuListener(SettingsItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Same as ScanFlagMenuListener, but the choice is stored in scanHiddenFlagFile. Unknown item
     * ids change nothing and still refresh the list.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        SettingItem settingItem;
        switch (menuItem.getItemId()) {
            case R.id.id_do_not_scan:
                CleanerFiles.writeText(CleanerState.scanHiddenFlagFile, "0");
                // The row object is changed in place. Its text only shows after
                // notifyDataSetChanged below makes the list call getView again.
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.dont_scan_str);
                break;
            case R.id.id_scan:
                CleanerFiles.writeText(CleanerState.scanHiddenFlagFile, "1");
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.scan_str);
                break;
            default:
                break;
        }
        SettingsActivity.getSettingsAdapter(this.owner.activity).notifyDataSetChanged();
        return true;
    }
}
