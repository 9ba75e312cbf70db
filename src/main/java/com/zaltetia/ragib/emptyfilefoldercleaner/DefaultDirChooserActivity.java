/*
 * Shows an editable list of folders taken from the DirChooserData in the "passed_data" extra, with
 * a title chosen by its mode. onCreate lists only the tree URIs whose documents still exist. The
 * add button opens the folder picker through OpenTreeListener, and onActivityResult appends the
 * chosen folder unless its path is already listed. The static accessors give code outside the
 * class the adapter, the passed data and the URIs of the listed folders that are not nested inside
 * one another, which collectNonNestedPaths computes from the adapter it is given.
 */
package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.provider.DocumentFile;
import android.support.v4.provider.TreeDocumentFile;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DirChooserData;
import app.cleaner.ui.DirectoryNodeAdapter;
import app.cleaner.ui.OpenTreeListener;
import app.cleaner.ui.SaveLogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultDirChooserActivity extends FragmentActivity {
    public ImageButton addDirButton;
    public ImageButton saveButton;
    public ListView dirList;
    public TextView titleView;
    public DirectoryNodeAdapter adapter;
    /**
     * Read once in onCreate. Its mode picks the title and its dirs, parsed as tree URIs, give the
     * starting list.
     */
    public DirChooserData passedData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView. themeMode 1 picks the dark theme and
        // every other value the light one.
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
        setContentView(R.layout.activity_default_dir_chooser);

        Intent intent=getIntent();
        // The caller must supply a DirChooserData under this key, because passedData.mode is read
        // a few lines below.
        passedData=(DirChooserData)intent.getSerializableExtra("passed_data");
        titleView=findViewById(R.id.title);
        addDirButton=findViewById(R.id.add_dir);
        saveButton=findViewById(R.id.save_data);
        dirList=findViewById(R.id.dir_list);

        // Only modes 10 (scan folders) and 20 (exception folders) set a title. Any other mode
        // keeps whatever text the layout gives the title view.
        switch (passedData.mode){
            case 10:
                titleView.setText(getString(R.string.choose_init_scan_dirs_str));
                break;
            case 20:
                titleView.setText(getString(R.string.choose_init_exception_dirs_str));
        }
        addDirButton.setOnClickListener(new OpenTreeListener(this));
        saveButton.setOnClickListener(new SaveLogClickListener(this));


        // Stored URIs whose documents no longer exist are dropped without a message, so the
        // adapter starts with live folders only.
        List<DocumentFile> dirs=new ArrayList<>(0);
        for(int i=0;i<passedData.dirs.size();i++){
            DocumentFile f=DocumentFile.fromTreeUri(this,Uri.parse(passedData.dirs.get(i)));
            if(f.exists())
                dirs.add(f);

        }
        adapter=new DirectoryNodeAdapter(this,R.layout.directory_node,dirs);
        dirList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // The grant is persisted before the existence check, so it is kept even for a folder that
        // is then rejected.
        if (resultCode==RESULT_OK&&requestCode==103) {
            Uri uri = resultData.getData();
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            DocumentFile dir=DocumentFile.fromTreeUri(this,uri);
            // Validity is judged by the file-system path that CleanerFiles.pathOf derives from the
            // tree, not by the DocumentFile alone.
            if(new File(CleanerFiles.pathOf(dir,this)).exists()){
                int c=adapter.getCount();
                int i=0;
                boolean exists=false;
                String dp= CleanerFiles.pathOf(dir, this);
                // This is a linear scan over the adapter that compares derived paths, not URIs.
                // Two different URIs that map to the same path therefore count as one folder, and
                // the second one only shows a toast.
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

    // Keeps only the folders that are not inside another listed folder and returns their URIs.
    public final List<String> collectNonNestedPaths(DirectoryNodeAdapter adapter){
        // In this O(n²) pass, when one path lies inside another, the longer one is dropped, e.g.
        // "/s/a/b" loses to "/s/a". Paths are compared with a trailing separator, so "/s/ab" is
        // kept beside "/s/a". Of two equal paths, the earlier entry is kept.
        List<DocumentFile> dirs=new ArrayList<>(0);
        int c=adapter.getCount();
        for (int i=0;i<c;i++){
            dirs.add(adapter.getItem(i));
        }
        // The outer loop stops at c-1 because the inner loop compares each entry only with the
        // ones after it. Entries set to null have already lost to a shorter path, so both loops
        // skip them.
        for(int i=0;i<c-1;i++){
            if(dirs.get(i)==null)
                continue;
            String p= CleanerFiles.pathOf(dirs.get(i),this);
            for(int j=i+1;j<c;j++){
                if(dirs.get(j)==null)
                    continue;
                String pp=CleanerFiles.pathOf(dirs.get(j),this);
                if((p+File.separator).startsWith(pp+File.separator)||(pp+File.separator).startsWith(p+File.separator)){
                    // Worked example: for "/s/a/b", "/s/a", "/s/a/c", the pair i=0, j=1 nulls
                    // entry 0 and breaks out. The pair i=1, j=2 nulls entry 2, so only the URI of
                    // "/s/a" is returned. Breaking out after nulling i is needed, because a
                    // removed entry must not go on removing others.
                    if(p.length()>pp.length()){
                        dirs.set(i,null);
                        break;
                    }
                    else
                        dirs.set(j,null);
                }
            }
        }
        // The result stays in adapter order, not sorted, and holds each kept entry's URI rather
        // than its path.
        List<String> res=new ArrayList<>(0);
        for (int i=0;i<c;i++){
            if(dirs.get(i)!=null)
                res.add(((TreeDocumentFile)dirs.get(i)).mUri.toString());
        }
        return res;
    }

    /**
     * These static accessors read this activity's fields or call its method. They add no logic of
     * their own.
     */
    public static DirectoryNodeAdapter getAdapter(DefaultDirChooserActivity activity) {
        return activity.adapter;
    }

    public static List<String> getNonNestedPaths(DefaultDirChooserActivity activity, DirectoryNodeAdapter adapter) {
        return activity.collectNonNestedPaths(adapter);
    }

    public static DirChooserData getPassedData(DefaultDirChooserActivity activity) {
        return activity.passedData;
    }
}
