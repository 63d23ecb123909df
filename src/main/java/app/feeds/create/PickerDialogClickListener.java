/*
 * Shows a RestrictionsDialog through the create post activity's fragment manager on every click,
 * with no user id check and a null tag.
 */
package app.feeds.create;

import android.view.View;


import app.dialogs2.RestrictionsDialog;

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity;

public final class PickerDialogClickListener implements View.OnClickListener {
    public final CreatePostActivity activity;

    public PickerDialogClickListener(CreatePostActivity createPostActivity) {
        activity = createPostActivity;
    }

    @Override
    public final void onClick(View view) {
        new RestrictionsDialog().show(activity.getSupportFragmentManager(), null);
    }
}
