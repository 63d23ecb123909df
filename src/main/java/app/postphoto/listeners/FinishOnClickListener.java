/*
 * Closes the photo viewer screen on click: each click calls finish on the activity given at
 * construction, which the listener holds for its lifetime.
 */
package app.postphoto.listeners;

import android.view.View;

import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity;

public final class FinishOnClickListener implements View.OnClickListener {

    public final PostPhotoViewerActivity activity;

    public FinishOnClickListener(PostPhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
