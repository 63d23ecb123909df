/*
 * Forwards a click on any view to the given CreatePostActivity's onBackPressed, so the button acts
 * as the screen's back action.
 */
package app.feeds.create;

import android.view.View;


import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CreatePostActivity activity;

    public BackClickListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
