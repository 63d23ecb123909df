/*
 * Dispatches click callbacks by kind. Kind 0 opens the refill screen from a guests fragment, and
 * kind 1 calls the target function with 2. Kind 5 copies the current photo URL to the clipboard
 * and shows it in a toast. Any other kind not rejected builds a search-mode view model factory for
 * a vote fragment.
 */
package app.guest.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import app.ui.fenbefen.FenbefenSearchViewModelFactory
import app.ui.fenbefen.FenbefenVoteFragment
import fenbefen.search.SympathyKind
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity

/**
 * kind picks the branch. target must match that branch's cast. The last branch returns a factory
 * instead of Unit. The program makes no kind 2, 3 or 4; they are rejected.
 */
class ClickActionFunction(val kind: Int, val target: Any?) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as GuestsComposeFragment
      fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
      Unit
    }
    1 -> {
      (target as (Int) -> Any?).invoke(2)
      Unit
    }
    2, 3, 4 -> throw IllegalArgumentException("Unknown kind $kind")
    5 -> {
      val activity = target as PostPhotoViewerActivity
      val position = activity.photoLoopPageStrategy.currentPosition
      // The pager's current position must be a valid index into photos, or the list lookup throws.
      val url: String = activity.photos[position]
      // If the clipboard service is missing, nothing is copied, but the toast below still shows.
      val clipboardManager = activity.getSystemService("clipboard") as ClipboardManager?
      clipboardManager?.setPrimaryClip(ClipData.newPlainText("", url))
      val message = activity.getString(R.string.copied_url)
      // The URL is passed as a format argument, so it appears in the toast only if the copied_url
      // string has a placeholder.
      Toast.makeText(activity, String.format(message, url), Toast.LENGTH_SHORT).show()
      Unit
    }
    else -> {
      val fragment = target as FenbefenVoteFragment
      FenbefenSearchViewModelFactory(
        mode = SympathyKind.SEARCH,
        excludeId = fragment.excludeId,
        applicationContext = fragment.requireActivity().applicationContext
      )
    }
  }
}
