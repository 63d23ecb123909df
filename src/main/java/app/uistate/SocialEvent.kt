/*
 * Defines a sealed set of events, so a when over SocialEvent without an else branch must cover
 * every case. Most cases carry no data. Only LimitError, ApiError, MaxPhotosLimit and ImageError
 * hold a value.
 */
package app.uistate

import ru.dalmenix.search2.client.api.TaborError

sealed interface SocialEvent {
    data class LimitError(val limit: Int): SocialEvent
    data object AddToIgnore: SocialEvent
    data object RemoveFromIgnore: SocialEvent
    data object OpenDialog: SocialEvent
    data object OpenIdeas: SocialEvent
    /**
     * The error is nullable, so handlers must cope with an ApiError that carries no TaborError.
     */
    data class ApiError(val error: TaborError?): SocialEvent
    data object FriendshipSuccess: SocialEvent
    data object NotFriend: SocialEvent
    data class MaxPhotosLimit(val limit: Int): SocialEvent
    data object NeedVipForMoreMessages: SocialEvent
    data class ImageError(val message: String): SocialEvent
    data object AddPhotoNoVip: SocialEvent
    data object AddPhotoNoFriend: SocialEvent
    data object AddPhotoPrepared: SocialEvent
    data object ClearChat: SocialEvent
    data object StartCall: SocialEvent
    data object CallPermission: SocialEvent
    data object VoiceError: SocialEvent
    data object GiveGift: SocialEvent
    data object OpenGiftSelect: SocialEvent
    data object OpenGiftStore: SocialEvent
    data object OpenUserScreen: SocialEvent
}
