/*
 * Manages the list of exception folders and carries the scan folders along unchanged. onCreate
 * seeds the list from CleanerFiles.exceptionLocations(), keeping only the documents that still
 * exist. The add button opens the picker through OpenTreeListener, and onActivityResult appends
 * the chosen folder unless its path is already present. The continue button's WipeButtonListener
 * receives this activity, and the static accessors give out storageData, the adapter and
 * collectNonNestedPaths. That method returns file-system paths with nested folders removed, sorted
 * in ascending order, which is the order a binary search such as ContentWiperTask.isExcluded
 * needs.
 */
package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.provider.DocumentFile;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DirChooserData;
import app.cleaner.ui.DirectoryNodeAdapter;
import app.cleaner.ui.OpenTreeListener;
import app.cleaner.ui.WipeButtonListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects exception folders before the wipe. storageData is carried over from the intent, and the
 * list starts from the URI strings CleanerFiles.exceptionLocations() returns.
 */
public class ExceptionChooserActivity extends FragmentActivity {
    /**
     * Read from the "StorageChooserData" extra and only handed on through getStorageData. Nothing
     * in this class reads its contents.
     */
    public DirChooserData storageData;
    public DirectoryNodeAdapter adapter;
    public ImageButton addButton;
    public Button continueButton;
    public ListView exceptionList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout inflates with it. A
        // themeMode of 1 picks the dark theme, and every other value picks the light one.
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
        setContentView(R.layout.activity_exception_chooser);
        Intent intent=getIntent();
        storageData=(DirChooserData)intent.getSerializableExtra("StorageChooserData");

        List<DocumentFile> dirs=new ArrayList<>(0);
        List<String> initialDirs= CleanerFiles.exceptionLocations();
        for(int i=0;i<initialDirs.size();i++){
            DocumentFile f=DocumentFile.fromTreeUri(this,Uri.parse(initialDirs.get(i)));
            // Stored exception URIs whose documents no longer exist are left out without notice.
            if(f.exists())
                dirs.add(f);
        }
        // The adapter is created before the views are looked up. It is attached to the list only
        // at the end of onCreate.
        adapter=new DirectoryNodeAdapter(this,R.layout.directory_node,dirs);

        addButton=findViewById(R.id.exception_chooser_add_icon);
        continueButton=findViewById(R.id.exception_chooser_continue);
        exceptionList=findViewById(R.id.exception_chooser_dir_list);

        addButton.setOnClickListener(new OpenTreeListener(this));

        continueButton.setOnClickListener(new WipeButtonListener(this));

        exceptionList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // 103 matches OpenTreeListener. The grant is persisted before the existence check, so a
        // rejected folder keeps it too.
        if (resultCode==RESULT_OK&&requestCode==103) {
            Uri uri = resultData.getData();
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            DocumentFile dir=DocumentFile.fromTreeUri(this,uri);
            // The chosen folder counts as valid only if the path that CleanerFiles.pathOf derives
            // from it exists on the file system.
            if(new File(CleanerFiles.pathOf(dir,this)).exists()){
                int c=adapter.getCount();
                int i=0;
                boolean exists=false;
                String dp=CleanerFiles.pathOf(dir,this);
                // Duplicates are found by a linear comparison of derived paths. A second URI for a
                // path that is already listed is rejected with a toast.
                while (i<c){
                    if(dp.equals(CleanerFiles.pathOf(adapter.getItem(i),this))){
                        exists=true;
                        break;
                    }
                    i++;
                }
                if(!exists)
                    adapter.add(dir);
                else
                    Toast.makeText(this, getString(R.string.folder_already_added_toast), Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(this, getString(R.string.directory_not_valid_str), Toast.LENGTH_SHORT).show();
        }

    }

    // Keeps only the folders that are not inside another listed folder and returns their paths sorted.
    public final List<String> collectNonNestedPaths(DirectoryNodeAdapter adapter){
        // The items are copied into a separate list, so entries can be set to null during the
        // nesting pass without changing the adapter.
        List<DocumentFile> dirs=new ArrayList<>(0);
        int c=adapter.getCount();
        for (int i=0;i<c;i++){
            dirs.add(adapter.getItem(i));
        }
        // This uses the same nesting rule as DefaultDirChooserActivity. The longer of two nested
        // paths is dropped, "/s/ab" not when "/s/a" is present, and equal paths keep the earlier
        // entry.
        for(int i=0;i<c-1;i++){
            if(dirs.get(i)==null)
                continue;
            String p= CleanerFiles.pathOf(dirs.get(i),this);
            for(int j=i+1;j<c;j++){
                if(dirs.get(j)==null)
                    continue;
                String pp=CleanerFiles.pathOf(dirs.get(j),this);
                if((p+File.separator).startsWith(pp+File.separator)||(pp+File.separator).startsWith(p+File.separator)){
                    // Worked example: for "/s/a/b", "/s/a", "/s/ab", the pair i=0, j=1 drops
                    // "/s/a/b" and breaks out. The pair i=1, j=2 keeps both, because "/s/ab/" does
                    // not start with "/s/a/".
                    if(p.length()>pp.length()){
                        dirs.set(i,null);
                        break;
                    }
                    else
                        dirs.set(j,null);
                }
            }
        }
        List<String> res=new ArrayList<>(0);
        for (int i=0;i<c;i++){
            if(dirs.get(i)!=null)
                res.add(CleanerFiles.pathOf(dirs.get(i),this));
        }
        // For an empty result, end is -1, so start<end is false and nothing is sorted.
        sortPaths(res,0,res.size()-1);
        return res;
    }

    // Quicksort in ascending order.
    public final void sortPaths(List<String> res, int start, int end) {
        if(start<end){
            // This is a Lomuto partition. Entries that are less than or equal to the pivot move to
            // the front, and the pivot is then swapped into lastSmall. Trace: for ["/b","/a"] the
            // pivot is "/a". "/b" is greater, so lastSmall stays 0, and the final swap gives
            // ["/a","/b"].
            String pivot=res.get(end);
            int lastSmall=start;
            for(int i=start;i<end;i++){
                if(res.get(i).compareTo(pivot)<=0){
                    String temp=res.get(i);
                    res.set(i,res.get(lastSmall));
                    res.set(lastSmall,temp);
                    lastSmall++;
                }
            }
            String temp=res.get(lastSmall);
            res.set(lastSmall,res.get(end));
            res.set(end,temp);
            sortPaths(res,start,lastSmall-1);
            sortPaths(res,lastSmall+1,end);
        }
    }

    /**
     * These static accessors return this activity's data or call collectNonNestedPaths. They add
     * no logic.
     */
    public static DirChooserData getStorageData(ExceptionChooserActivity activity) {
        return activity.storageData;
    }

    public static List<String> getNonNestedPaths(ExceptionChooserActivity activity, DirectoryNodeAdapter adapter) {
        return activity.collectNonNestedPaths(adapter);
    }

    public static DirectoryNodeAdapter getAdapter(ExceptionChooserActivity activity) {
        return activity.adapter;
    }
}
