/*
 * Routes one click to a target chosen by the integer kind. Kind 0 shares the user selected in a
 * SharePostFragment through its view model, kind 1 only checks the target's type, kind 2 hands the
 * clicked view to ni5.a, and every other kind calls onBackPressed on a FeedsSettingsActivity.
 */
package app.feed2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.inputmessage.InputMessageFragment
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import yads.ni5

class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The target must have the type that matches kind, or the cast throws
                // ClassCastException.
                val fragment = target as SharePostFragment
                val postId = fragment.sharePostAdapter.selectedUserId.value
                // No share is launched while no user is selected.
                if (postId != null) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.sharePost(postId) }
                }
            }
            // this kind has no click action beyond the type check
            1 -> target as InputMessageFragment
            2 -> ni5.a(target as ni5, v)
            else -> (target as FeedsSettingsActivity).onBackPressed()
        }
    }

}
