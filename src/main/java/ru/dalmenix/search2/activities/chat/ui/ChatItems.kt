package ru.dalmenix.search2.activities.chat.ui

import ru.dalmenix.search2.activities.chat.data.ChatItemVO

/**
 * The newest message of a chat list, which is ordered newest first; date separators and other
 * non-message items are skipped. Null when the list holds no message.
 */
internal fun List<ChatItemVO>.getNewestMessage(): ChatItemVO.ChatMessage? =
    firstOrNull { it is ChatItemVO.ChatMessage } as ChatItemVO.ChatMessage?
