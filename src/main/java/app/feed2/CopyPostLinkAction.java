/*
 * When run, copies a post's link to the clipboard, shows a short toast and then closes the post
 * actions dialog, in that order.
 */
package app.feed2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import mint.dating.R;

import ru.dalmenix.search2.data.feed.FeedListData;

public final class CopyPostLinkAction implements Runnable {

    public final Fragment fragment;
    public final FeedListData feedData;
    public final PostActionsDialog dialog;

    public CopyPostLinkAction(Fragment fragment, PostActionsDialog dialog, FeedListData feedData) {
        this.fragment = fragment;
        this.feedData = feedData;
        this.dialog = dialog;
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached, so run
     * must happen while it is.
     */
    @Override public  void run() {Context context = fragment.requireContext();
        // The post id is inserted into the link string resource.
        String link = fragment.getString(R.string.feeds_post_copy_link_id, feedData.post.id);

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clipboard service the copy is skipped, yet the toast still appears and
        // the dialog still closes.
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("", link);
            clipboardManager.setPrimaryClip(clipData);
        }
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.feeds_post_copy_link_message), Toast.LENGTH_SHORT).show();
        // Dismissal comes last, after the clipboard write and the toast.
        dialog.dialog.dismiss();}
}
