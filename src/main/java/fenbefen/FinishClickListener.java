/*
 * Click listener that finishes the photo viewer activity it was given; the clicked view is
 * ignored, so any view it is attached to closes the activity.
 */
package fenbefen;

import android.view.View;

import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final FenbefenPhotoViewerActivity $activity;

    public FinishClickListener(FenbefenPhotoViewerActivity fenbefenPhotoViewerActivity) {
        this.$activity = fenbefenPhotoViewerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$activity.finish();
    }
}
