/*
 * Defines the closed set of chat actions and errors as one sealed interface. Cases that need data
 * carry it as fields, and the rest are singletons. Because the interface is sealed, a when over it
 * can cover every case without an else branch.
 */
package ru.dalmenix.search2.activities.chat.data

import app.vo.FileAttach
import ru.dalmenix.search2.client.api.TaborError

sealed interface ChatActionEvent {
    /**
     * The limit is a plain Int, and no range is checked here.
     */
    data class MaxPhotosLimit(
        val limit: Int
    ) : ChatActionEvent

    data class ImageSizeError(
        val size: Int
    ) : ChatActionEvent

    data class LimitError(
        val limit: Int
    ) : ChatActionEvent

    /**
     * Cases without data are data objects, so each has one instance with value equality and a
     * readable toString.
     */
    data object ClearChat : ChatActionEvent

    /**
     * The error is nullable, so handlers must cope with an ApiError that has no TaborError.
     */
    data class ApiError(
        val error: TaborError?
    ) : ChatActionEvent

    data object NotFriend : ChatActionEvent


    data object AddPhotoPrepared : ChatActionEvent

    data object AddPhotoNoVip : ChatActionEvent

    data object NeedVipForMoreMessages : ChatActionEvent

    data object AddPhotoNoFriend : ChatActionEvent

    data object CallPermission : ChatActionEvent

    data object VoiceError : ChatActionEvent

    data object StartCall : ChatActionEvent

    data object FriendshipSuccess : ChatActionEvent

    data object GiveVip : ChatActionEvent

    data object GiveGift : ChatActionEvent

    data object AddToIgnore : ChatActionEvent

    data object RemoveFromIgnore : ChatActionEvent

    data object OpenIdeas : ChatActionEvent

    data object OpenDialog : ChatActionEvent
    data object OpenGiftStore : ChatActionEvent
    data object OpenGiftSelect : ChatActionEvent

    /** The chat's menu button was tapped. */
    data object OpenMenu : ChatActionEvent

    /** A photo attached to the message being written was tapped. */
    data class OpenAttachment(
        val file: FileAttach
    ) : ChatActionEvent

    /** The quote of the message being answered was tapped. */
    data object ScrollToReply : ChatActionEvent
}
