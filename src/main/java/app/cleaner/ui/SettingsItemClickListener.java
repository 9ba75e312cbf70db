/*
 * Routes a tap on the settings list by row position, 0 to 8. Rows 0, 3 and 4 open popup menus
 * whose listeners write a flag file and relabel the tapped row. Rows 1 and 2 open the folder
 * chooser with the current default or exception folders and wait for a result. Row 5 asks before
 * resetting, and rows 6 to 8 hand off to other apps through view intents. Any other position does
 * nothing.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.zaltetia.ragib.emptyfilefoldercleaner.DefaultDirChooserActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;
import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PopupMenu popupMenu;
        Intent intent;
        // The popup listeners relabel getItem(position), so these cases must match the order of
        // rows in the settings adapter; moving a row means changing its case too.
        switch (position) {
            case 0:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.theme_menu);
                // The position is passed on so the popup listener knows which SettingItem to
                // relabel.
                popupMenu.setOnMenuItemClickListener(new ThemeMenuItemListener(this, position));
                popupMenu.show();
                return;
            case 1:
                intent = new Intent(this.activity, DefaultDirChooserActivity.class);
                // One chooser activity serves both lists. Mode 10 goes with the default folders
                // and 20 with the exception folders, and request codes 104 and 105 keep the two
                // results apart.
                intent.putExtra("passed_data", new DirChooserData(SettingsActivity.getDefaultFolders(this.activity), 10));
                this.activity.startActivityForResult(intent, 104);
                return;
            case 2:
                intent = new Intent(this.activity, DefaultDirChooserActivity.class);
                intent.putExtra("passed_data", new DirChooserData(SettingsActivity.getExceptionFolders(this.activity), 20));
                this.activity.startActivityForResult(intent, 105);
                return;
            case 3:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.scan_or_not_menu);
                // Rows 3 and 4 share one menu resource. Only the listener differs, and it decides
                // which flag file gets written.
                popupMenu.setOnMenuItemClickListener(new ScanFlagMenuListener(this, position));
                popupMenu.show();
                return;
            case 4:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.scan_or_not_menu);
                popupMenu.setOnMenuItemClickListener(new ScanFlagAltMenuListener(this, position));
                popupMenu.show();
                return;
            case 5: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                // The confirmation text is the row's own description followed by a prompt. Only
                // the positive button resets; the negative one just closes.
                builder.P.mMessage = this.activity.getString(R.string.setting_description_5) + "\n\n"
                        + this.activity.getString(R.string.sure_ton_continue_prompt);
                builder.setPositiveButton(R.string.reset_str, new ResetSettingsListener(this));
                builder.setNegativeButton(R.string.cancel_str, null);
                builder.show();
                return;
            }
            case 6: {
                intent = new Intent(Intent.ACTION_VIEW);
                // The subject's ampersand is written as %26 so the mailto query does not read it
                // as a parameter separator.
                intent.setData(Uri.parse("mailto:?subject=Feedback for Empty Files %26 Folders Cleaner&body=&to=developer@mail.example"));
                // Wrapped in a chooser so the user picks the mail app each time instead of using a
                // stored default.
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_feed_str)));
                return;
            }
            case 7: {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:?subject=Translation for Empty Files %26 Folders Cleaner&body=&to=developer@mail.example"));
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_feed_str)));
                return;
            }
            case 8: {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                // The store page address is built at run time from this app's package name.
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                this.activity.startActivity(storeIntent);
                return;
            }
            default:
                return;
        }
    }
}
