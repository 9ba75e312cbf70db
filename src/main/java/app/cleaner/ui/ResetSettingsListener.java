package app.cleaner.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaltetia.ragib.emptyfilefoldercleaner.SettingsActivity;

public class ResetSettingsListener implements DialogInterface.OnClickListener {
    public final SettingsItemClickListener owner;

    public ResetSettingsListener(SettingsItemClickListener owner) {
        this.owner = owner;
    }

    /**
     * Empties both folder lists and sets all three flags to "0", the same values the default theme
     * and "don't scan" choices write. Then restarts settings.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        CleanerFiles.writeText(CleanerState.defaultLocationsFile, "");
        CleanerFiles.writeText(CleanerState.exceptionLocationsFile, "");
        CleanerFiles.writeText(CleanerState.themeFlagFile, "0");
        CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "0");
        CleanerFiles.writeText(CleanerState.scanHiddenFlagFile, "0");
        // Kept in step with the stored theme value, as ThemeMenuItemListener does.
        CleanerState.themeMode = 0;
        CleanerState.restartPending = true;
        this.owner.activity.finish();
        this.owner.activity.startActivity(new Intent(this.owner.activity, SettingsActivity.class));
        this.owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
