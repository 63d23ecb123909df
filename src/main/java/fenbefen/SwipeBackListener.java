/*
 * Swipe-back listener that stores the photo viewer activity it was given and declares no methods
 * of its own.
 */
package fenbefen;

import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity;
import ru.dalmenix.search2.widgets.SwipeBackWidget;

public final class SwipeBackListener implements SwipeBackWidget.OnSwipeBackListener {
    public final FenbefenPhotoViewerActivity $activity;

    public SwipeBackListener(FenbefenPhotoViewerActivity fenbefenPhotoViewerActivity) {
        this.$activity = fenbefenPhotoViewerActivity;
    }
}
