/*
 * Click listener that makes each click act like the back action of the full-screen photo activity
 * it was created with.
 */
package app.photo.screens;

import android.view.View;

import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PhotoFullScreenActivity val$instance;

    public BackClickListener(PhotoFullScreenActivity photoFullScreenActivity) {
        this.val$instance = photoFullScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = PhotoFullScreenActivity.stability;
        this.val$instance.onBackPressed();
    }
}
