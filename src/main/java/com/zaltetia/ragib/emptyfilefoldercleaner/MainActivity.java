package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertController;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.cleaner.ui.AboutMenuListener;
import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.CreateFileOnClickListener;
import app.cleaner.ui.DismissAndRetryRunnable;
import app.cleaner.ui.FinishOnClickListener;
import app.cleaner.ui.LicenseDialogRunnable;
import app.cleaner.ui.LicenseErrorRunnable;
import app.cleaner.ui.OpenSettingsMenuListener;
import app.cleaner.ui.RateAppOnClickListener;
import app.cleaner.ui.RefreshTask;
import app.cleaner.ui.ReloadOnClickListener;
import app.cleaner.ui.ScanStartClickListener;

import c.b.a.a.a.d;
import c.b.a.a.a.e;
import c.b.a.a.a.k;

import java.io.File;

/**
 * Applies the stored theme, allows scanning only once the storage permission is held, and shows a
 * rating dialog on back until rateFlagFile exists.
 */
public class MainActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback
{

    //---------------------------------Fields---------------------------------//
    public static final byte[] obfuscationKey=new byte[]
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0
            };

    public d licenseChecker;
    public AlertDialog loadingDialog;
    public e licenseCallback;
    public Button scanButton;

    public class LicenseCallback implements e {
        public final MainActivity activity=MainActivity.this;

        /**
         * Both callbacks post their work with runOnUiThread, so the runnables run on the UI thread
         * whichever thread delivers the result.
         */
        @Override
        public void b(int state)
        {
            MainActivity.this.runOnUiThread(new LicenseDialogRunnable(this,state));
        }

        @Override
        public void a(int state)
        {
            MainActivity.this.runOnUiThread(new DismissAndRetryRunnable(this));
        }

        @Override
        public void c(int errorCode)
        {
            MainActivity.this.runOnUiThread(new LicenseErrorRunnable(this,errorCode));
        }
    }

    /**
     * The callback is created before the checker because licenseChecker.a is handed that same
     * callback; the loading dialog is built first and kept in loadingDialog.
     */
    public static void startLicenseCheck(MainActivity activity)
    {
        View loadView=activity.getLayoutInflater().inflate(R.layout.load_dlg,null);
        ((TextView)loadView.findViewById(R.id.load_txt)).setText(R.string.checking_license_str);

        AlertDialog.Builder loadDialogBuilder=new AlertDialog.Builder(activity);
        AlertController.AlertParams loadDialogParams=loadDialogBuilder.P;
        loadDialogParams.mView=loadView;
        loadDialogParams.mViewLayoutResId=0;
        loadDialogParams.mViewSpacingSpecified=false;
        loadDialogParams.mCancelable=false;
        activity.loadingDialog=loadDialogBuilder.show();

        String deviceId=Settings.Secure.getString(activity.getContentResolver(),"android_id");
        activity.licenseCallback=activity.new LicenseCallback();
        // Base64 encoded licensing public key of the app
        activity.licenseChecker=new d(activity,new k(activity,new c.b.a.a.a.a_2(obfuscationKey,activity.getPackageName(),deviceId)),
                "YOUR_BASE64_PUBLIC_KEY");
        activity.licenseChecker.a(activity.licenseCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        CleanerState.themeFlagFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"theme_flag");

        // A missing flag file is written as "0", and a stored value outside 0..1 is rewritten to
        // "0". Content that is not an integer makes parseInt throw NumberFormatException out of
        // onCreate.
        if(CleanerState.themeFlagFile.exists())
        {
            CleanerState.themeMode= Integer.parseInt(CleanerFiles.readText(CleanerState.themeFlagFile));
            if(CleanerState.themeMode<0 || CleanerState.themeMode>1)
            {
                CleanerFiles.writeText(CleanerState.themeFlagFile, "0");
                CleanerState.themeMode=0;
            }
        }
        else
        {
            CleanerFiles.writeText(CleanerState.themeFlagFile,"0");
            CleanerState.themeMode=0;
        }
        // setTheme must run before setContentView so the layout is inflated with the chosen theme.
        if(CleanerState.themeMode==0)
        {
            setTheme(R.style.AppTheme);
        }
        else if(CleanerState.themeMode==1)
        {
            setTheme(R.style.DarkAppTheme);
        }
        else
        {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_main);

        RefreshTask refreshTask = new RefreshTask(this);
        // RefreshTask runs on its own thread, not on the UI thread.
        new Thread(refreshTask).start();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_toolbar_menu,menu);
        menu.getItem(0).setOnMenuItemClickListener(new OpenSettingsMenuListener(this));
        menu.getItem(1).setOnMenuItemClickListener(new AboutMenuListener(this));
        return true;
    }

    /**
     * Below Android M, permissions are granted at install time, so permissionMissing stays false
     * and the scan button is wired at once. Otherwise the request uses code 0 and its outcome
     * arrives in onRequestPermissionsResult.
     */
    public final void checkAndRequestStoragePermission()
    {
        final String[] requiredPermissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean permissionMissing=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            for (String perm : requiredPermissions)
            {
                if (ContextCompat.checkSelfPermission(this, perm) !=
                        PackageManager.PERMISSION_GRANTED)
                {
                   permissionMissing = true;
                   break;
                }
            }
        }
        if (permissionMissing)
        {
            ActivityCompat.requestPermissions(this, requiredPermissions,
                    0);
        }
        else
        {
            // Keep this branch matching the granted branch in onRequestPermissionsResult: the flag
            // files are set before the scan button gets its listener.
            initFlagFiles();
            scanButton = findViewById(R.id.scan_btn);
            scanButton.setOnClickListener(new ScanStartClickListener(this));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        // pending fragment result bookkeeping of the base activity
        mFragments.noteStateNotSaved();
        // The upper 16 bits hold a fragment slot plus one, and 0 means the request came from the
        // activity itself. Example: requestCode 0x00030000 gives 3, which is slot 2. The
        // permission request above uses 0, so it skips this block.
        int requestIndex = (requestCode>>16)&0xffff;
        if (requestIndex != 0)
        {
            requestIndex--;
            String who = mPendingFragmentActivityResults.get(requestIndex);
            mPendingFragmentActivityResults.remove(requestIndex);
            if (who == null)
            {
                Log.w("FragmentActivity", "Activity result delivered for unknown Fragment.");
            }
            else if (mFragments.mHost.mFragmentManager.findFragmentByWho(who) == null)
            {
                Log.w("FragmentActivity", "Activity result no fragment exists for who: " + who);
            }
        }

        // Only one permission is requested, so grantResults[0] is its answer. An empty array, as
        // from an interrupted request, counts as denied.
        if((grantResults.length>0)&&(grantResults[0]==PackageManager.PERMISSION_GRANTED))
        {
            initFlagFiles();
            scanButton=findViewById(R.id.scan_btn);
            scanButton.setOnClickListener(new ScanStartClickListener(this));
        }
        else
        {
            // On denial the dialog offers two choices: close the app, or request again.
            AlertDialog.Builder permissionDialogBuilder=new AlertDialog.Builder(this);
            permissionDialogBuilder.setMessage(R.string.permission_request_str);
            permissionDialogBuilder.setNegativeButton(R.string.close_app_str,new FinishOnClickListener(this));
            permissionDialogBuilder.setPositiveButton(R.string.request_permission_str,new ReloadOnClickListener(this));
            permissionDialogBuilder.P.mCancelable=false;
            permissionDialogBuilder.show();
        }
    }

    public final void initFlagFiles()
    {
        CleanerState.rateFlagFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"rate_flag_file");
        CleanerState.defaultLocationsFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"default_locations_storage");
        CleanerState.exceptionLocationsFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"exception_locations_storage");
        CleanerState.scanAndroidDirFlagFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"scan_android_dir_flag");
        CleanerState.scanHiddenFlagFile=new File(this.getFilesDir().getAbsolutePath()+File.separator+"scan_hidden_flag");
        // A missing scan option is written as "0", don't scan, as a missing theme flag is.
        if(!CleanerState.scanAndroidDirFlagFile.exists())
            CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile,"0");
        if(!CleanerState.scanHiddenFlagFile.exists())
            CleanerFiles.writeText(CleanerState.scanHiddenFlagFile,"0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 106 restarts only while restartPending is set; a fresh instance runs onCreate,
        // which reads the theme flag again. Clearing the flag keeps later 106 results from
        // restarting.
        if((requestCode==106) && CleanerState.restartPending)
        {
            finish();
            startActivity(new Intent(this,MainActivity.class));
            CleanerState.restartPending=false;
        }
    }

    @Override
    public void onBackPressed()
    {
        // rateFlagFile is set in initFlagFiles, which runs only after the storage permission is
        // held. Until that file exists, each back press shows the rating dialog instead of
        // leaving.
        if(CleanerState.rateFlagFile.exists())
        {
            super.onBackPressed();
        }
        else
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(this.getLayoutInflater().inflate(R.layout.ratings_dlg, null));

            alertDialogBuilder.P.mNegativeButtonText=this.getString(R.string.close_str);
            alertDialogBuilder.P.mNegativeButtonListener=new CreateFileOnClickListener(this);

            alertDialogBuilder.setPositiveButton(R.string.rate_str,new RateAppOnClickListener(this));
            alertDialogBuilder.P.mCancelable=false;
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        licenseChecker.b();
    }

    public static AlertDialog getLoadingDialog(MainActivity activity)
    {
        return activity.loadingDialog;
    }

    public static void runStoragePermissionCheck(MainActivity activity)
    {
        activity.checkAndRequestStoragePermission();
    }

    public static e getLicenseCallback(MainActivity activity)
    {
        return activity.licenseCallback;
    }

    public static d getLicenseChecker(MainActivity activity)
    {
        return activity.licenseChecker;
    }

}
