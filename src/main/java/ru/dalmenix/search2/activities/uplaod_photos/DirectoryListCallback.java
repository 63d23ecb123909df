package ru.dalmenix.search2.activities.uplaod_photos;

import android.widget.Toast;

import core.StringIds;

import java.util.List;

import org.quanotro.u_file_system.UDirectory;

class DirectoryListCallback extends FileSystemActivity.ErrorHandlingCallback<List<UDirectory>> {
    final FileSystemActivity activity;

    /**
     * Handle callback from the file system.
     * Currently will load files from the first directory.
     */
    DirectoryListCallback(FileSystemActivity activity) {
        // The inner callback class needs its enclosing activity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UDirectory> directories) {
        // Progress is hidden before loadFileListAt, which turns it on again.
        activity.setProgressVisible(false);
        // Only the first directory is used. An empty list leaves currentDirectory unchanged and
        // shows a toast.
        if (!directories.isEmpty()) {
            activity.setCurrentDirectory(directories.get(0));
            activity.loadFileListAt(directories.get(0).getPath());
        } else {
            Toast.makeText(activity, StringIds.no_directories_found, Toast.LENGTH_SHORT).show();
        }
    }
}
