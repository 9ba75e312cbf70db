package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.SettingItem;
import app.cleaner.ui.SettingsAdapter;
import app.cleaner.ui.SettingsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows nine settings rows. Their order matters because onActivityResult updates rows 1 and 2 by
 * index.
 */
public class SettingsActivity extends FragmentActivity
{
    public ListView settingsList;
    public SettingsAdapter settingsAdapter;

    public ArrayList<String> defaultFolders;
    public ArrayList<String> exceptionFolders;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme comes from CleanerState.themeMode as already loaded, before setContentView.
        // The flag file is re-read only afterwards, for the label, so a changed file affects the
        // theme only on the next onCreate.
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

        setContentView(R.layout.activity_settings);
        settingsList=findViewById(R.id.settings_list);
        settingsList.setOnItemClickListener(new SettingsItemClickListener(this));

        defaultFolders= CleanerFiles.defaultLocations();
        exceptionFolders=CleanerFiles.exceptionLocations();
        // parseInt throws NumberFormatException on non-integer content. An out-of-range value
        // reaches the else branch, which shows the default label and rewrites the flag to "0".
        CleanerState.themeMode= Integer.parseInt(CleanerFiles.readText(CleanerState.themeFlagFile));

        String val0;

        if(CleanerState.themeMode==0)
        {
            val0=this.getString(R.string.default_str);
        }
        else if(CleanerState.themeMode==1)
        {
            val0=this.getString(R.string.dark_str);
        }
        else
        {
            val0=this.getString(R.string.default_str);
            CleanerFiles.writeText(CleanerState.themeFlagFile,"0");
            CleanerState.themeMode=0;
        }

        // Any content other than exactly "0" shows as scan.
        String val3=(CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile).equals("0"))?this.getString(R.string.dont_scan_str):this.getString(R.string.scan_str);
        String val4=CleanerFiles.readText(CleanerState.scanHiddenFlagFile).equals("0")?this.getString(R.string.dont_scan_str):this.getString(R.string.scan_str);

        List<SettingItem> settingItems=new ArrayList<SettingItem>(0);

        settingItems.add(new SettingItem(this.getString(R.string.settings_title_0),val0,this.getString(R.string.setting_description_0)));
        // Only counts above 1 take folders_str: 2 gives "2 " plus folders_str, while 0 and 1 both
        // take folder_str.
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_1),String.valueOf(defaultFolders.size())+" "+((defaultFolders.size()>1)?this.getString(R.string.folders_str):this.getString(R.string.folder_str)),this.getString(R.string.setting_description_1)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_2),String.valueOf(exceptionFolders.size())+" "+((exceptionFolders.size()>1)?this.getString(R.string.folders_str):this.getString(R.string.folder_str)),this.getString(R.string.setting_description_2)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_3),val3,this.getString(R.string.setting_description_3)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_4),val4,this.getString(R.string.setting_description_4)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_5),"",this.getString(R.string.setting_description_5)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_6),"",this.getString(R.string.setting_description_6)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_7),"",this.getString(R.string.setting_description_7)));
        settingItems.add(new SettingItem(this.getString(R.string.settings_title_8),"",this.getString(R.string.setting_description_8)));

        settingsAdapter=new SettingsAdapter(this,R.layout.setting_node_layout,settingItems);
        settingsList.setAdapter(settingsAdapter);
    }

    public static SettingsAdapter getSettingsAdapter(SettingsActivity activity)
    {
        return activity.settingsAdapter;
    }

    public static ArrayList<String> getDefaultFolders(SettingsActivity activity)
    {
        return activity.defaultFolders;
    }

    public static ArrayList<String> getExceptionFolders(SettingsActivity activity)
    {
        return activity.exceptionFolders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK with code 104 or 105 changes anything: the folder list is re-read and the
        // row's value is rebuilt with the same singular/plural rule as in onCreate.
        if(resultCode==RESULT_OK)
        {
            SettingItem item;

            switch(requestCode)
            {
                case 104:

                    defaultFolders=CleanerFiles.defaultLocations();
                    // Index 1 is the default-folders row, added second in onCreate.
                    item=settingsAdapter.getItem(1);
                    item.value=defaultFolders.size()+" "+((defaultFolders.size()>1)?this.getString(R.string.folders_str):this.getString(R.string.folder_str));
                    settingsAdapter.notifyDataSetChanged();
                    break;

                case 105:

                    exceptionFolders=CleanerFiles.exceptionLocations();
                    // Index 2 is the exception-folders row, added third in onCreate.
                    item=settingsAdapter.getItem(2);
                    item.value=exceptionFolders.size()+" "+((exceptionFolders.size()>1)?this.getString(R.string.folders_str):this.getString(R.string.folder_str));
                    settingsAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

}
