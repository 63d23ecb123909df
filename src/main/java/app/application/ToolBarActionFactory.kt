package app.application

import account.TransitionManager
import app.links.ServiceDelegate
import common.GroupedLambda
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.data.enums.CounterType

public class ToolBarActionFactory(fragment: ApplicationFragment) {
  /**
   * The fragment is held through a WeakReference, so this factory does not keep it reachable.
   */
  public val fragmentProvider: GroupedLambda = GroupedLambda(2, WeakReference(fragment))

  public fun createMessagesAction(): ToolBarAction {
    val transitionDelegate = ServiceDelegate(TransitionManager::class.java)
    // The button takes its count from CounterType.MessagesCount.
    return ToolBarAction(R.drawable.icn_sm_toolbar_message,
        MessagesActionFunction(this, transitionDelegate), CounterType.MessagesCount)
  }
}
