/*
 * Turns bus markers into repository calls: each of three marker kinds starts its own coroutine in
 * the given scope, reads ids from the marker and calls a repository held by the handler.
 * Throwables inside each coroutine are printed and swallowed, so they do not leave that coroutine.
 * Markers of any other type are ignored.
 */
package app.handlers

import app.dispatch.BalanceTracker
import app.events2.ChatEvent
import app.events2.FavoriteEvent
import app.events2.MarkerType
import app.events2.ReactionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditMessageEventListener(
    private val scope: CoroutineScope,
    private val handler: EditMessageHandler
) : BalanceTracker.BalanceListener {

    override fun onEvent(marker: MarkerType) {
        if (marker is ReactionEvent) {
            scope.launch {
                try {
                    // Reload only while the chat with this profile is on screen
                    if (handler.chatRepository.currentScreen != null) {
                        val profileId = marker.fromId
                        // Read again through safe calls because the screen may be gone by now; a
                        // null view model or profile id skips the reload.
                        val currentProfile = handler.chatRepository.currentScreen?.getViewModel()?.getProfileId()
                        if (currentProfile != null && profileId == currentProfile) {
                            handler.messageRepository.loadNewMessages(profileId)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else if (marker is FavoriteEvent) {
            scope.launch {
                try {
                    val fromId = marker.userId
                    val toId = marker.profileId
                    // Markers whose userId equals the signed-in user's id are skipped, so only
                    // other users' favorites fetch a message by userId and profileId.
                    if (fromId != handler.authRepository.currentUserId) {
                        handler.messageRepository.getMessageById(fromId, toId)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else if (marker is ChatEvent) {
            scope.launch {
                try {
                    val fromId = marker.chatId
                    val toId = marker.userId
                    // Likewise a chatId equal to the current user id skips the call; otherwise
                    // chatId and userId are passed in that order.
                    if (fromId != handler.authRepository.currentUserId) {
                        handler.messageRepository.markChatRead(fromId, toId)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
