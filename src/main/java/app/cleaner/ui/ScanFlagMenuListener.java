/*
 * Applies the choice from the scan popup shown for a settings row. In each case the file write and
 * the label change happen together, so the stored flag and the shown value stay in step. The
 * redraw at the end makes the new label visible.
 */
package app.cleaner.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.emptyfilefoldercleaner.R;
import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class ScanFlagMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Index into the settings adapter. SettingsItemClickListener passes the tapped position, which
     * is 3 for this listener.
     */
    public final int position;
    public final SettingsItemClickListener owner;

    public ScanFlagMenuListener(SettingsItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Stores "0" or "1" in scanAndroidDirFlagFile and shows the choice in the row at position.
     * Other item ids change nothing but still refresh the list.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        SettingItem settingItem;
        switch (menuItem.getItemId()) {
            case R.id.id_do_not_scan:
                CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "0");
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.dont_scan_str);
                break;
            case R.id.id_scan:
                CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "1");
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.scan_str);
                break;
            default:
                break;
        }
        // Runs on every path, unknown ids included, because getView reads SettingItem.value only
        // when rows are redrawn.
        SettingsActivity.getSettingsAdapter(this.owner.activity).notifyDataSetChanged();
        return true;
    }
}
