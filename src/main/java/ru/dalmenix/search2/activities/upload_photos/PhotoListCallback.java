/*
 * Receives the file listing started by loadFileList and replaces the activity's adapter with one
 * over the new files, limited to maxSelectedCount, then refreshes the selection label. An empty
 * folder still gets an adapter and also shows a toast.
 */
package ru.dalmenix.search2.activities.upload_photos;

import android.widget.Toast;

import java.util.List;

import mint.dating.R;

import app.filepreview.ActivityHolder;
import app.filepreview.FileSelectionAdapter;

import org.quanotro.u_file_system.UFile;

public final class PhotoListCallback extends FileSystemActivity.ActivityCallback<List<UFile>> {
    public final FileSystemActivity owner;

    public PhotoListCallback(FileSystemActivity owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<UFile> file) {
        owner.setProgressVisible(false);
        owner.photoAdapter = new FileSelectionAdapter(owner.fileSystem, file, owner.maxSelectedCount, new ActivityHolder(owner));
        owner.photosRecycler.setAdapter(owner.photoAdapter);
        // updateSelectionView runs right after and sets the button's final enabled state from the
        // selection count.
        owner.uploadButton.setEnabled(true);
        owner.updateSelectionView();
        if (file.isEmpty()) {
            Toast.makeText(owner, R.string.file_system_activity_directory_is_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
