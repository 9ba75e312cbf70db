/*
 * Menu item handler that opens the settings screen for a result under request code 106, the code
 * the main activity can match when the result comes back. Returns true to consume the click.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class OpenSettingsMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public OpenSettingsMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.startActivityForResult(new Intent(this.activity, SettingsActivity.class), 106);
        return true;
    }
}
