package app.feeds.create;

import android.view.View;

import app.dialogs2.AddPostVideoDialog;

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity;

/**
 * The create post screen's add-video button; target must be the CreatePostActivity, or the click
 * throws ClassCastException.
 */
public final class AddVideoClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public AddVideoClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CreatePostActivity createPostActivity = (CreatePostActivity) target;
        // This follows the same rule as the image button: the video dialog opens only when
        // userId is above -1.
        if (createPostActivity.getViewModel().getUserId() > -1L) {
            new AddPostVideoDialog().show(createPostActivity.getSupportFragmentManager(), null);
        }
    }
}
