/*
 * Applies a theme choice from the settings popup. It writes "1" for dark or "0" for default into
 * themeFlagFile, copies the same value into CleanerState.themeMode, sets restartPending and
 * relabels the tapped row. It then finishes the settings screen and starts it again with a fade,
 * so the screen is rebuilt.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.emptyfilefoldercleaner.R;
import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class ThemeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final SettingsItemClickListener owner;

    public ThemeMenuItemListener(SettingsItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public boolean onMenuItemClick(MenuItem item) {
        SettingItem settingItem;
        switch (item.getItemId()) {
            case R.id.dark_theme:
                CleanerFiles.writeText(CleanerState.themeFlagFile, "1");
                CleanerState.themeMode = 1;
                CleanerState.restartPending = true;
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.dark_str);
                break;
            case R.id.default_theme:
                CleanerFiles.writeText(CleanerState.themeFlagFile, "0");
                CleanerState.themeMode = 0;
                CleanerState.restartPending = true;
                settingItem = SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position);
                settingItem.value = this.owner.activity.getString(R.string.default_str);
                break;
            default:
                break;
        }
        // Runs for every item id, including unknown ones that changed nothing, so any pick
        // rebuilds the screen.
        this.owner.activity.finish();
        this.owner.activity.startActivity(new Intent(this.owner.activity, SettingsActivity.class));
        // Called right after startActivity so the fade replaces the default transition between the
        // old and the new screen.
        this.owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }
}
