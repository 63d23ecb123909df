/*
 * Opens AddPostImageDialog from the create post screen, but only when the activity's view model
 * reports a user id of 0 or more.
 */
package app.feeds.create;

import android.view.View;


import app.dialogs2.AddPostImageDialog;

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity;

public final class ConditionalDialogClickListener implements View.OnClickListener {
    public final CreatePostActivity activity;

    public ConditionalDialogClickListener(CreatePostActivity createPostActivity) {
        this.activity = createPostActivity;
    }

    @Override
    public final void onClick(View view) {
        // A user id of -1 or lower makes the click do nothing; otherwise the dialog is shown with
        // a null tag.
        boolean hasUser = this.activity.getViewModel().getUserId() > -1L;
        if (hasUser) {
            new AddPostImageDialog().show(this.activity.getSupportFragmentManager(), null);
        }
    }
}
