/*
 * Opens the system share chooser with a post's link as plain text, then closes the post actions
 * dialog.
 */
package app.feed2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import mint.dating.R;

import ru.dalmenix.search2.data.feed.FeedListData;

public final class SharePostAction implements Runnable {

    public final Fragment fragment;
    public final PostActionsDialog dialog;
    public final FeedListData feedData;

    public SharePostAction(Fragment fragment, PostActionsDialog dialog, FeedListData feedData) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.feedData = feedData;
    }

    @Override public  void run() {Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // The post id is inserted into the share link resource; the chooser title comes from a
        // separate resource.
        String link = fragment.getString(R.string.feeds_post_share_link_id, feedData.post.id);
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.setType("text/plain");
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.feeds_post_tell_friends)));
        // The dialog closes right after the chooser is launched, whether or not the user goes on
        // to share.
        dialog.dialog.dismiss();}
}
