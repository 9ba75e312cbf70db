package app.cleaner.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.provider.DocumentFile;
import android.util.Pair;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWiperFinalizerService;
import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWiperService;
import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWiperStopperService;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Runs the scan on the thread that EmptyContentWiperService starts. It fills
 * CleanerState.emptyFiles and emptyFolders, sorts them, then replaces the ongoing
 * notification with a result notification.
 */
public class ContentWiperTask implements Runnable {
    public final EmptyContentWiperService wiperService;
    public final NotificationManagerCompat notifier;
    public final NotificationCompat.Builder notificationBuilder;

    public ContentWiperTask(EmptyContentWiperService wiperService, NotificationCompat.Builder notificationBuilder, NotificationManagerCompat notifier){
        this.wiperService=wiperService;
        this.notificationBuilder=notificationBuilder;
        this.notifier=notifier;
    }

    @Override
    public void run() {
        // A new scan starts with empty result lists, so an earlier scan's finds are not reported
        // again.
        CleanerState.emptyFiles.clear();
        CleanerState.emptyFolders.clear();
        // Both flags are read once here and kept on the service, and scanEntry checks them for
        // every entry. Only the value "1" turns an option on.
        EmptyContentWiperService.setIncludeAndroidDir(wiperService,CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile).equals("1"));
        EmptyContentWiperService.setIncludeHidden(wiperService,CleanerFiles.readText(CleanerState.scanHiddenFlagFile).equals("1"));

        for (int i=0;i<EmptyContentWiperService.getStorageData(wiperService).dirs.size();i++){

            DocumentFile file=DocumentFile.fromTreeUri(wiperService,Uri.parse(EmptyContentWiperService.getStorageData(wiperService).dirs.get(i)));
            File f=new File(CleanerFiles.pathOf(file,wiperService));
            // This matches exact paths only. A root below an exception is not skipped here, but
            // scanEntry checks each directory it enters.
            if(isExcluded(f.getAbsolutePath()))
                continue;
            // The test takes the separators on both sides, so "/storage/x/AndroidBackup" is
            // scanned like any folder while "/storage/x/Android" and what it holds are not.
            if((f.getAbsolutePath()+File.separator).contains(File.separator+"Android"+File.separator)){
                if(!EmptyContentWiperService.isIncludeAndroidDir(wiperService))
                    continue;
            }
            else{
                if(f.isHidden()&&!EmptyContentWiperService.isIncludeHidden(wiperService))
                    continue;
            }
            scanEntry(file);
        }
        // Descending order puts a path ahead of its ancestors. "/s/a/b" sorts before "/s/a"
        // because it shares the prefix and is longer.
        sortByPath(CleanerState.emptyFiles,0,CleanerState.emptyFiles.size()-1);
        sortByPath(CleanerState.emptyFolders,0,CleanerState.emptyFolders.size()-1);

        Intent finalizerIntent=new Intent(wiperService, EmptyContentWiperFinalizerService.class);
        // The long is cast to int before %, so the request code lies in -9998..9998. Both intents
        // may get the same code, but their different target services keep them distinct.
        PendingIntent finalizerPendingIntent=PendingIntent.getService(wiperService,(int)Calendar.getInstance().getTimeInMillis()%9999,finalizerIntent,PendingIntent.FLAG_ONE_SHOT);
        Intent stopperIntent=new Intent(wiperService, EmptyContentWiperStopperService.class);
        PendingIntent stopperPendingIntent=PendingIntent.getService(wiperService,(int)Calendar.getInstance().getTimeInMillis()%9999,stopperIntent,PendingIntent.FLAG_ONE_SHOT);
        int folderCount=CleanerState.emptyFolders.size();
        int fileCount=CleanerState.emptyFiles.size();
        if(folderCount==0&&fileCount==0){
            notificationBuilder.setContentTitle(wiperService.getString(R.string.scan_complete_str));
            notificationBuilder.setContentText(wiperService.getString(R.string.no_empty_content_found_str));
        }
        else{
            // The plural form is used only above 1, e.g. 3 and 1 give "3 folders & 1 file".
            notificationBuilder.setContentTitle(wiperService.getString(R.string.found_str)+" "+folderCount+" "+wiperService.getString(folderCount>1?R.string.folders_str:R.string.folder_str)+" & "+fileCount+" "+wiperService.getString(fileCount>1?R.string.files_str:R.string.file_str));
            notificationBuilder.setContentText(wiperService.getString(R.string.tap_to_see_details_str));
        }

        notificationBuilder.mProgressMax=0;
        notificationBuilder.mProgress=0;
        notificationBuilder.mProgressIndeterminate=false;
        notificationBuilder.mContentIntent=finalizerPendingIntent;

        notificationBuilder.mActions.add(new NotificationCompat.Action(R.drawable.stop_icon, wiperService.getString(R.string.dismiss_str), stopperPendingIntent));

        // The same FLAG_ONE_SHOT stopper intent backs the dismiss action and the delete intent, so
        // only the first of the two to fire can send it.
        notificationBuilder.mNotification.deleteIntent=stopperPendingIntent;
        // This uses the same id as startForeground, so it replaces the ongoing notification.
        notifier.notify(EmptyContentWiperService.getNotificationId(wiperService),notificationBuilder.build());

        CleanerState.scanRunning=false;
    }

    /**
     * Returns true when the entry counts as empty: a zero-length file, or a directory whose
     * children all count as empty. Zero-length files go to emptyFiles and empty
     * directories to emptyFolders. An excluded directory returns false and adds nothing, which
     * keeps its parent off the list, so deleting the parent can't take the exception. A hidden
     * file or directory skipped by the settings returns false, which keeps its parent off the
     * list.
     */
    public final boolean scanEntry(DocumentFile file){
        boolean empty=true;
        File f=new File(CleanerFiles.pathOf(file,wiperService));
        if(f.isFile()){
            if(!f.isHidden()||EmptyContentWiperService.isIncludeHidden(wiperService)){
                if(f.length()==0) {
                    CleanerState.emptyFiles.add(new Pair<>(file, f));
                }
                else
                    empty=false;
            }
            else
                empty=false;
        }
        else{
            if(isExcluded(f.getAbsolutePath()))
                return false;

            int includeDir=1;
            if(f.isHidden())
               includeDir=EmptyContentWiperService.isIncludeHidden(wiperService)?1:0;
            if((f.getAbsolutePath()+File.separator).contains(File.separator+"Android"+File.separator)){
                if(!EmptyContentWiperService.isIncludeAndroidDir(wiperService))
                    includeDir=0;
            }


            if(includeDir==0)
                return false;

            DocumentFile[] files=file.listFiles();
            if(files.length==0){
                CleanerState.emptyFolders.add(new Pair<>(file,f));
            }
            else{
                for (int i=0;i<files.length;i++){
                    // &= does not short-circuit, so every child is still scanned after a non-empty
                    // one, and all empty descendants get collected.
                    empty&=scanEntry(files[i]);
                }
                if(empty)
                    CleanerState.emptyFolders.add(new Pair<>(file,f));

                return empty;
            }
        }
        return empty;
    }

    // Binary search in the sorted list of exception paths.
    public final boolean isExcluded(String absolutePath){
        // exceptionData.dirs must be sorted ascending by String.compareTo. An empty list gives
        // high = -1 and returns false.
        int low=0,high= EmptyContentWiperService.getExceptionData(wiperService).dirs.size()-1;

        while (low<=high){
            int middle=(low+high)/2;
            int matchResult=absolutePath.compareTo(EmptyContentWiperService.getExceptionData(wiperService).dirs.get(middle));
            if(matchResult<0){
                high=middle-1;
            }
            else if(matchResult>0){
                low=middle+1;
            }
            else
                return true;
        }
        return false;
    }

    // Quicksort by absolute path in descending order.
    public final void sortByPath(List<Pair<DocumentFile,File>> list, int start,int end){
        // Lomuto partition, where paths greater than the pivot move to the front. Lists of size 0
        // or 1 are left unchanged, and input already in order recurses once per element.
        if(start<end){
            String pivot=list.get(end).second.getAbsolutePath();
            int lastSmall=start;
            for(int i=start;i<end;i++){
                if(list.get(i).second.getAbsolutePath().compareTo(pivot)>0){
                    Pair<DocumentFile,File> temp=list.get(lastSmall);
                    list.set(lastSmall,list.get(i));
                    list.set(i,temp);
                    lastSmall++;
                }
            }
            Pair<DocumentFile,File> temp=list.get(lastSmall);
            list.set(lastSmall,list.get(end));
            list.set(end,temp);
            sortByPath(list,start,lastSmall-1);
            sortByPath(list,lastSmall+1,end);
        }
    }

}
