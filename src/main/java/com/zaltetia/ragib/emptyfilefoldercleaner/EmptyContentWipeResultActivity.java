/*
 * Presents the scan's results, CleanerState.emptyFolders and CleanerState.emptyFiles, through one
 * ListView and two tabs. onCreate wraps each list in its own SelectableFileAdapter, with the last
 * flag true for folders, and labels the tabs with the counts. It then starts on the folder tab.
 * Tab changes, item taps, select-all and delete are handled by listener objects that receive this
 * activity and can reach its views and adapters through the static accessors. Pressing back asks
 * for confirmation instead of leaving at once.
 */
package com.zaltetia.ragib.emptyfilefoldercleaner;


import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DeleteButtonClickListener;
import app.cleaner.ui.SelectAllClickListener;
import app.cleaner.ui.SelectableFileAdapter;
import app.cleaner.ui.WipeResultExitListener;
import app.cleaner.ui.WipeResultItemClickListener;
import app.cleaner.ui.WipeResultTabListener;

public class EmptyContentWipeResultActivity extends FragmentActivity {
    public TabLayout tabLayout;
    public SelectableFileAdapter folderAdapter;
    public ListView itemsList;
    public TextView emptyIndicator;

    public ImageButton selectAllButton;
    public ImageButton deleteButton;

    public SelectableFileAdapter fileAdapter;

    @Override
    public void onBackPressed() {
        // This is a one-slot array so that WipeResultExitListener, which is built before show()
        // returns, can see the dialog once slot 0 has been filled below.
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.P.mMessage=getString(R.string.empty_content_result_activity_exit_prompt);

        builder.setPositiveButton(R.string.exit_btn_str,new WipeResultExitListener(this,dialog));
        builder.setNegativeButton(R.string.cancel_str,null);

        // Setting cancelable to false means a tap outside the dialog or the back key does not
        // close it. Only Exit or Cancel closes it, and Cancel has a null listener, so it just
        // dismisses.
        builder.P.mCancelable=false;
        dialog[0]=builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate but before setContentView, so the chosen theme applies to
        // the inflated layout. themeMode 1 gives the dark theme.
        if(CleanerState.themeMode==0)
            setTheme(R.style.AppThemeNoActionBar);
        else{
            switch (CleanerState.themeMode){
                case 1:
                    setTheme(R.style.DarkAppThemeNoActionBar);
                    break;
                default:
                    setTheme(R.style.AppThemeNoActionBar);
                    break;
            }
        }

        setContentView(R.layout.activity_empty_content_wipe_result);

        // Both adapters are built over the shared CleanerState lists that ContentWiperTask filled
        // and sorted.
        fileAdapter=new SelectableFileAdapter(this, R.layout.empty_content_result_node, CleanerState.emptyFiles,false);
        folderAdapter=new SelectableFileAdapter(this, R.layout.empty_content_result_node, CleanerState.emptyFolders,true);
        tabLayout=findViewById(R.id.result_tab);
        itemsList=findViewById(R.id.result_items_list);
        emptyIndicator=findViewById(R.id.empty_indicator);
        selectAllButton=findViewById(R.id.sel_desel_all);
        deleteButton=findViewById(R.id.delete);

        tabLayout.addOnTabSelectedListener(new WipeResultTabListener(this));

        itemsList.setOnItemClickListener(new WipeResultItemClickListener(this));

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));

        // Tab 0 is the folder tab and tab 1 the file tab, matching the folder adapter being shown
        // first. Each label is the word followed by the count in parentheses, for example 3
        // folders give folder_str plus " (3)". The counts are taken only here, at creation time.
        tabLayout.getTabAt(0).setText(getString(R.string.folder_str)+" ("
                +
                (folderAdapter.getCount())+")");

        tabLayout.getTabAt(1).setText(getString(R.string.file_str)+" ("
                +
                (fileAdapter.getCount())+")");

        itemsList.setAdapter(folderAdapter);

        // The indicator describes only the folder tab that is shown at start. It is blank when
        // there are folders and shows empty_str when there are none.
        emptyIndicator.setText(folderAdapter.getCount()>0?"":getString(R.string.empty_str));
    }

    /**
     * These static accessors return this activity's views and adapters to the listener classes.
     * They add no logic.
     */
    public static TabLayout getTabLayout(EmptyContentWipeResultActivity activity) {
        return activity.tabLayout;
    }

    public static SelectableFileAdapter getFolderAdapter(EmptyContentWipeResultActivity activity) {
        return activity.folderAdapter;
    }

    public static ListView getItemsList(EmptyContentWipeResultActivity activity) {
        return activity.itemsList;
    }

    public static TextView getEmptyIndicator(EmptyContentWipeResultActivity activity) {
        return activity.emptyIndicator;
    }

    public static ImageButton getSelectAllButton(EmptyContentWipeResultActivity activity) {
        return activity.selectAllButton;
    }

    public static SelectableFileAdapter getFileAdapter(EmptyContentWipeResultActivity activity) {
        return activity.fileAdapter;
    }
}
