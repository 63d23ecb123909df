/*
 * Carries a settable chat id and asks ChatRepository2 whether that chat permits sending a message
 * without VIP.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.ProfileData

internal class CanSendMessageWithNoVipContinuation(
    private val repository: ChatRepository2
) {
    var chatId: Long = 0
    var profile: ProfileData? = null

    suspend fun canSendMessageWithNoVip() = repository.canSendMessageWithNoVip(chatId)
}
