package app.application

import account.TransitionManager
import app.links.ServiceDelegate
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.data.enums.CounterType

public class ToolBarActionFactory(fragment: ApplicationFragment) {
  /**
   * The fragment is held through a WeakReference, so this factory does not keep it reachable.
   */
  private val fragmentReference = WeakReference(fragment)

  /**
   * The messages button: opens the dialogs list from the fragment's activity, and does nothing
   * once the fragment is gone or detached.
   */
  public fun createMessagesAction(): ToolBarAction {
    val transition by ServiceDelegate(TransitionManager::class.java)
    // The button takes its count from CounterType.MessagesCount.
    return ToolBarAction(R.drawable.icn_sm_toolbar_message, {
      fragmentReference.get()?.activity?.let { transition.openInvitesScreen(it) }
      Unit
    }, CounterType.MessagesCount)
  }
}
