/*
 * Click listener for a close control; each click triggers the activity's back-press handling, the
 * same as the back button.
 */
package app.photo.screens;

import android.view.View;

import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final PhotoFullScreenActivity val$instance;

    public CloseClickListener(PhotoFullScreenActivity photoFullScreenActivity) {
        this.val$instance = photoFullScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = PhotoFullScreenActivity.stability;
        this.val$instance.onBackPressed();
    }
}
