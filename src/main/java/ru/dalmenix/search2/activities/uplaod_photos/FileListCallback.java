/*
 * Receives a file list for FileSystemActivity: it hides progress, passes the list to setFiles
 * (which builds a new adapter even for an empty list), then shows a toast when no files came back;
 * failures are handled by ErrorHandlingCallback.
 */
package ru.dalmenix.search2.activities.uplaod_photos;

import android.widget.Toast;

import core.StringIds;

import java.util.List;

import org.quanotro.u_file_system.UFile;

class FileListCallback extends FileSystemActivity.ErrorHandlingCallback<List<UFile>> {
    final FileSystemActivity activity;

    /**
     * Handle callback from the file system
     */
    FileListCallback(FileSystemActivity activity) {
        // The inner callback class needs its enclosing activity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UFile> files) {
        activity.setProgressVisible(false);
        activity.setFiles(files);
        if (files.isEmpty()) {
            Toast.makeText(activity, StringIds.no_files_found, Toast.LENGTH_SHORT).show();
        }
    }
}
