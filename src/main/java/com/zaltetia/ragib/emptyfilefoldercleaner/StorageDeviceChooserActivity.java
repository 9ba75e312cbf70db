package com.zaltetia.ragib.emptyfilefoldercleaner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.provider.DocumentFile;
import android.support.v4.provider.TreeDocumentFile;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DirectoryNodeAdapter;
import app.cleaner.ui.OpenTreeClickListener;
import app.cleaner.ui.StorageChooserLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user add folders to a list. Result 102 passes RESULT_OK up and closes this screen;
 * result 103 carries a newly picked folder.
 */
public class StorageDeviceChooserActivity extends FragmentActivity
{
    public Button continueButton;
    public DirectoryNodeAdapter folderAdapter;
    public ListView folderListView;
    public ImageButton addFolderButton;
    public int opMode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(CleanerState.themeMode==0)
        {
            setTheme(R.style.AppThemeNoActionBar);
        }
        else if(CleanerState.themeMode==1)
        {
            setTheme(R.style.DarkAppThemeNoActionBar);
        }
        else
        {
            setTheme(R.style.AppThemeNoActionBar);
        }

        setContentView(R.layout.activity_storage_device_chooser);

        // op_mode defaults to 0 when the intent has no such extra.
        opMode=getIntent().getIntExtra("op_mode",0);

        List<DocumentFile> defaultFolders=new ArrayList<DocumentFile>(0);
        List<String> rawDefaultFolders=CleanerFiles.defaultLocations();
        // Stored URI strings are rebuilt into DocumentFile objects. Those that do not exist are
        // left out of the list.
        for(int i=0;i<rawDefaultFolders.size();i++)
        {
            DocumentFile f=DocumentFile.fromTreeUri(this, Uri.parse(rawDefaultFolders.get(i)));
            if(f.exists())
            {
                defaultFolders.add(f);
            }
        }

        folderAdapter=new DirectoryNodeAdapter(this,R.layout.directory_node,defaultFolders);

        addFolderButton=findViewById(R.id.directory_chooser_add_icon);
        continueButton=findViewById(R.id.directory_chooser_continue);
        folderListView=findViewById(R.id.directory_chooser_dir_list);

        addFolderButton.setOnClickListener(new OpenTreeClickListener(this));
        continueButton.setOnClickListener(new StorageChooserLauncher(this));

        folderListView.setAdapter(folderAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode==RESULT_OK)
        {
            Uri path;
            if(requestCode==102)
            {
                setResult(RESULT_OK);
                finish();
            }
            else if(requestCode==103)
            {
                path=data.getData();
                // Taking persistable read and write permission keeps access to the picked tree
                // after the app restarts.
                this.getContentResolver().takePersistableUriPermission(path, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                DocumentFile selectedFolder=DocumentFile.fromTreeUri(this,path);
                File fd=new File(CleanerFiles.pathOf(selectedFolder,this));
                System.out.println(selectedFolder.listFiles());
                // A folder is accepted only if the path from CleanerFiles.pathOf names an existing
                // File. Otherwise a toast is shown and nothing is added.
                if(!(fd.exists()))
                {
                    Toast.makeText(this, this.getString(R.string.directory_not_valid_str), Toast.LENGTH_SHORT).show();
                }

                else
                {
                    int n=folderAdapter.getCount();

                    boolean isAlreadyAdded=false;

                    String fd0=CleanerFiles.pathOf(selectedFolder,this);
                    // Duplicates are found by comparing those path strings in one pass over the
                    // adapter.
                    for(int i=0;i<n;i++)
                    {
                        if(fd0.equals(CleanerFiles.pathOf(folderAdapter.getItem(i),this)))
                        {
                            isAlreadyAdded=true;
                            break;
                        }
                    }

                    if(!isAlreadyAdded)
                    {
                        folderAdapter.add(selectedFolder);
                    }
                    else
                    {
                        Toast.makeText(this, this.getString(R.string.folder_already_added_toast),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    // Drops every folder that lies inside another listed folder and returns the remaining URIs
    public final List<String> getUniqueFolders(DirectoryNodeAdapter adapter)
    {
        int n=adapter.getCount();
        List<DocumentFile> rawFolderList=new ArrayList<DocumentFile>(0);
        for(int i=0;i<n;i++)
        {
            rawFolderList.add(adapter.getItem(i));
        }

        String p0,p1;
        DocumentFile f;

        // Example: for "/s/a" and "/s/a/b", the longer one is nulled and the shorter kept, while
        // "/s/ab" stays beside "/s/a": both are compared with a trailing separator. If slot
        // i is the longer, it is nulled and the inner loop breaks, since p0 no longer stands for a
        // kept folder. Of two equal strings, the later is nulled. With 0 or 1 items the loop does
        // not run.
        for(int i=0;i<n-1;i++)
        {
            // Nulled slots are already dropped and are skipped on both sides of the comparison.
            if(rawFolderList.get(i)==null)
            {
                continue;
            }

            f=rawFolderList.get(i);
            p0=CleanerFiles.pathOf(f,this);

            for(int j=i+1;j<n;j++)
            {
                if(rawFolderList.get(j)==null)
                {
                    continue;
                }

                f=rawFolderList.get(j);
                p1=CleanerFiles.pathOf(f,this);

                if((p0+File.separator).startsWith(p1+File.separator) || (p1+File.separator).startsWith(p0+File.separator))
                {
                    if(p0.length()>p1.length())
                    {
                        rawFolderList.set(i,null);
                        break;
                    }
                    else
                    {
                        rawFolderList.set(j,null);
                    }
                }
            }
        }

        List<String> uniqueFolders=new ArrayList<String>(0);

        for(int i=0;i<n;i++)
        {
            if(rawFolderList.get(i)!=null)
            {
                // Every surviving item is cast to TreeDocumentFile, so adapter items must be of
                // that type. The result holds the toString of its URI.
                uniqueFolders.add(((TreeDocumentFile)rawFolderList.get(i)).mUri.toString());
            }
        }
        return uniqueFolders;
    }

    public static DirectoryNodeAdapter getFolderAdapter(StorageDeviceChooserActivity activity)
    {
        return activity.folderAdapter;
    }

    public static List<String> uniqueFoldersOf(StorageDeviceChooserActivity activity, DirectoryNodeAdapter adapter)
    {
        return activity.getUniqueFolders(adapter);
    }

    public static int getOpMode(StorageDeviceChooserActivity activity)
    {
        return activity.opMode;
    }


}
