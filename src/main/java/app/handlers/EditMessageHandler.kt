/*
 * Holds the repositories that EditMessageEventListener reads. On construction it registers that
 * listener on the event bus with a new MainScope, so the marker coroutines run on the main
 * dispatcher.
 */
package app.handlers

import app.dispatch.BalanceTracker
import kotlinx.coroutines.MainScope
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.MessageRepository

class EditMessageHandler(
    val messageRepository: MessageRepository,
    val chatRepository: ActivityTracker,
    val authRepository: AuthorizationRepository,
    eventBus: BalanceTracker
) {

    init {
        val scope =
            MainScope()
        eventBus.addListener(EditMessageEventListener(scope, this))
    }

}
