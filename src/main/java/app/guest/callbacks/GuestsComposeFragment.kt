/*
 * Hosts the guests Compose page. Each of its four buttons is wired to a kind 0 callback object,
 * which casts this fragment back and opens a screen through transitionManager.
 */
package app.guest.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import app.compose.ComposePage
import app.pager.PageVisibilityListener
import app.links.ServiceDelegate
import account.TransitionManager

class GuestsComposeFragment : PageVisibilityListener(), ComposePage {
  val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return content {
      // Every kind 0 branch calls requireActivity, so these clicks must arrive while the fragment
      // is attached to an activity.
      GuestsView(
        onOpenVipClick = ActionFunction(0, this@GuestsComposeFragment),
        onOpenServicesClick = SaveActionFunction(0, this@GuestsComposeFragment),
        onOpenBalanceClick = ClickActionFunction(0, this@GuestsComposeFragment),
        onOpenInvisibleModeClick = LongValueFunction(0, this@GuestsComposeFragment)
      )
    }
  }
}
