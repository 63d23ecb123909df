package app.feed.post;

import android.content.Intent;

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity;
import ru.dalmenix.search2.data.feed.post.PostData;


public final class EditPostRunnable implements Runnable {
    public final PostFragment fragment;
    public final PostData postData;

    public EditPostRunnable(PostFragment feedFragment, PostData postData) {
        this.fragment = feedFragment;
        this.postData = postData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.getTransition();
        long id = postData.post.id;
        // The activity is opened with the post id as a long extra. Its result returns to the
        // fragment under REQUEST_CODE_POST_EDIT, the code the fragment's result handling checks.
        Intent intent = new Intent(fragment.getContext(), EditPostActivity.class);
        intent.putExtra("extra.POST_ID_EXTRA", id);
        fragment.startActivityForResult(intent, PostFragment.REQUEST_CODE_POST_EDIT);
    }
}
