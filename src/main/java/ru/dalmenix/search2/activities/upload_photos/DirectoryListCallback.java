/*
 * Reacts to the directory listing requested when no folder is chosen yet: it opens the first
 * directory and loads its files, or shows a toast when the list is empty.
 */
package ru.dalmenix.search2.activities.upload_photos;

import android.widget.Toast;

import java.util.List;

import mint.dating.R;

import org.quanotro.u_file_system.UDirectory;

public final class DirectoryListCallback extends FileSystemActivity.ActivityCallback<List<UDirectory>> {
    public final FileSystemActivity owner;

    public DirectoryListCallback(FileSystemActivity owner) {
        // owner.super() binds the inner ActivityCallback to this activity, so failures go through
        // owner's error reporter.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<UDirectory> directoryList) {
        owner.setProgressVisible(false);
        if (!directoryList.isEmpty()) {
            owner.currentDirectory = directoryList.get(0);
            owner.loadFileList(directoryList.get(0).getPath());
        } else {
            Toast.makeText(owner, R.string.file_system_activity_directory_list_empty, Toast.LENGTH_SHORT).show();
        }

    }
}
