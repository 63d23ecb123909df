/*
 * Builds a menu dialog of actions on one feed post: copy link, complain and share, each handed the
 * fragment, this dialog and the post. The dialog is created in the constructor but appears only
 * when show() is called. The complain entry is added only when the signed-in user is not the
 * post's author. A fragment result listener keyed by the post id sends complaint results to a
 * ComplaintResultHandler, and a ViewModel in the fragment's store, also keyed by post id, exposes
 * the comments repository.
 */
package app.feed2

import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PostCommentaryRepository
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame

class PostActionsDialog(mainFragment: Fragment, feed: FeedListData) {
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    @JvmField val dialog: AlertDialog
    /**
     * The key "feed" plus the post id gives each post its own instance in the fragment's store;
     * post 42 maps to "feed42".
     */
    val commentsViewModel: PostCommentsViewModel =
        ViewModelProvider(mainFragment.viewModelStore, mainFragment.defaultViewModelProviderFactory, mainFragment.defaultViewModelCreationExtras)[
            "feed${feed.post.id}", PostCommentsViewModel::class.java]
    init {
        val view = TaborMenuFrame(mainFragment.context).apply { setMenuVisible(true) }
        dialog = AlertDialog.Builder(mainFragment.requireContext(), R.style.EmptyStyle).setView(view).create().apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.attributes?.let { windowAttrs ->
                with(windowAttrs) {
                    gravity = Gravity.TOP
                    val r = Rect()
                    // If the fragment has no view, the rect stays empty, so y is 0 and the dialog
                    // sits at the top of the screen.
                    mainFragment.view?.getGlobalVisibleRect(r)
                    y = r.top
                }
            }
        }
        TaborMenuBuilder(view).apply {
            appendRawHandlerTextMenu(
                R.string.feeds_post_copy_link,
                CopyPostLinkAction(mainFragment, this@PostActionsDialog, feed)
            )
            if (authRepo.currentUserId != feed.user.id) {
                appendRawHandlerTextMenu(
                    R.string.feeds_post_complain,
                    ComplaintRunnable(mainFragment, this@PostActionsDialog, feed)
                )
            }
            appendRawHandlerTextMenu(
                R.string.feeds_post_share_link,
                SharePostAction(mainFragment, this@PostActionsDialog, feed)
            )
        }
        val complaintResult = ComplaintResultHandler(mainFragment, this, feed)
        // Registering again for the same post id replaces the earlier listener for that key.
        mainFragment.setFragmentResultListener("ITEM_COMPLAINT_REQUEST_KEY" + feed.post.id) { requestKey, bundle ->
            complaintResult(requestKey, bundle)
        }
    }

    fun show() {
        dialog.show()
    }

    class PostCommentsViewModel : ViewModel() {
        val commentsRepo: PostCommentaryRepository by ServiceDelegate(PostCommentaryRepository::class.java)
    }
}
