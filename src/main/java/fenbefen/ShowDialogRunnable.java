/*
 * Runnable that, each time it runs, creates a new PhotoComplaintOptions and shows it through the
 * activity's support fragment manager with a null tag.
 */
package fenbefen;

import photoviewer2.PhotoComplaintOptions;

import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity;

public final class ShowDialogRunnable implements Runnable {
    public final FenbefenPhotoViewerActivity $activity;

    public ShowDialogRunnable(FenbefenPhotoViewerActivity fenbefenPhotoViewerActivity) {
        this.$activity = fenbefenPhotoViewerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new PhotoComplaintOptions().show(this.$activity.getSupportFragmentManager(), null);
    }
}
