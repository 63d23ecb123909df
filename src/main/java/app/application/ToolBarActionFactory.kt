package app.application

import account.TransitionManager
import androidx.fragment.app.Fragment
import app.links.ServiceDelegate
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.data.enums.CounterType

public class ToolBarActionFactory(fragment: Fragment) {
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
    }, CounterType.MessagesCount, word = R.string.nav_messages)
  }

  /**
   * The system events button: opens the system events from the fragment's activity, and does
   * nothing once the fragment is gone or detached.
   */
  public fun createSystemEventsAction(): ToolBarAction {
    val transition by ServiceDelegate(TransitionManager::class.java)
    // The button takes its count from CounterType.SystemEventCount.
    return ToolBarAction(R.drawable.icn_sm_navigation_system_message, {
      fragmentReference.get()?.activity?.let { transition.openNotifications(it) }
      Unit
    }, CounterType.SystemEventCount, word = R.string.nav_events)
  }
}
