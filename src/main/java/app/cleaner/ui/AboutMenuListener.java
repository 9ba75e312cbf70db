/*
 * Shows an about dialog each time its menu item is tapped. The title, icon and message are set
 * straight on the builder's AlertParams. The only button is a close button with a null listener,
 * so tapping it just dismisses the dialog. A new dialog is built on every tap and nothing is
 * cached.
 */
package app.cleaner.ui;

import android.support.v7.app.AlertController;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

public class AboutMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public AboutMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true so the menu treats the click as handled.
     */
    public boolean onMenuItemClick(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        AlertController.AlertParams params = builder.P;
        params.mTitle = "About Empty Files & Folders Cleaner";
        params.mIconId = R.drawable.storage_icon;
        params.mMessage = "Empty Files & Folders Cleaner is an application to find and remove empty and useless files and folders inside the storage devices of your android device. \n\nThis is not like other app's in-app feature, it is far more advanced and flexible. Also, It can not only work on the device storage, but also on SD Card and on whatever you can plug into your device (for example USB drives) :) !\n\nFor any additional info or any kind of help regarding this app, email at developer@mail.example.\n\nAgain, Thanks for installing this app!\n\nDeveloper: Example Developer\nEmail: developer@mail.example\nFacebook: facebook.com/example.developer\nPhone: +15555550100\n";
        builder.setPositiveButton(R.string.close_str, null);
        builder.show();
        return true;
    }
}
