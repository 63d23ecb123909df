/*
 * Runnable that opens a complaint options dialog for the full-screen photo activity, choosing
 * which dialog from the album id.
 */
package app.photo.screens;

import photoviewer2.AlbumComplaintOptions;
import photoviewer2.PhotoComplaintOptions;

import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity;

public final class ShowPhotoDialogTask implements Runnable {
    public final PhotoFullScreenActivity val$instance;

    public ShowPhotoDialogTask(PhotoFullScreenActivity photoFullScreenActivity) {
        this.val$instance = photoFullScreenActivity;
    }

    @Override
    public final void run() {
        int i = PhotoFullScreenActivity.stability;
        PhotoFullScreenActivity photoFullScreenActivity = this.val$instance;
        // An album id of 0 gets the photo complaint options; any other value gets the album
        // complaint options. Both are shown without a tag.
        if (photoFullScreenActivity.getAlbumId() == 0L) {
            new PhotoComplaintOptions().show(photoFullScreenActivity.getSupportFragmentManager(), null);
        } else {
            new AlbumComplaintOptions().show(photoFullScreenActivity.getSupportFragmentManager(), null);
        }
    }
}
