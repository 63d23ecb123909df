/*
 * Listens on the event bus and turns incoming events into chat refetches. Reaction events refetch
 * new messages only while a chat is open with the user who reacted. Edit events refetch the single
 * edited message unless the current user made the edit. Each event runs in its own coroutine on
 * the given scope, so the bus callback returns right away.
 */
package ru.dalmenix.search2.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.services.eventfulness.events.EditMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.Event
import ru.dalmenix.search2.services.eventfulness.events.ReactionEvent
import kotlinx.coroutines.MainScope

class EditMessageHandler(
    private val chatRepository2: ChatRepository2,
    private val activityCountersRepository: ActivityCountersRepository,
    private val authorizationRepository: AuthorizationRepository,
    eventBus: EventBus,
    scope: CoroutineScope = MainScope()
) {
    /**
     * Registration happens in the constructor, so events are handled as soon as the instance
     * exists.
     */
    init {
        eventBus.addListener(object : EventBus.Listener {
            override fun onEvent(event: Event) {
                if (event is ReactionEvent) {
                    scope.launch {
                        try {
                            if (activityCountersRepository.isChatOpened) {
                                val fromId = event.fromId
                                val chatOpponentId = activityCountersRepository.chatOpponentCurrentId
                                // A null opponent id means no chat partner is tracked, and
                                // reactions from any other user are ignored.
                                if (chatOpponentId != null && fromId == chatOpponentId) {
                                    chatRepository2.fetchNewMessages(fromId)
                                }
                            }
                        } catch (e: Throwable) {
                            // Failures are printed and swallowed so a failed fetch does not escape
                            // the coroutine into the scope.
                            e.printStackTrace()
                        }
                    }
                } else if (event is EditMessageEvent) {
                    scope.launch {
                        try {
                            if (event.fromId != authorizationRepository.curId) {
                                chatRepository2.fetchMessageById(event.fromId, event.messageId)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }
}
