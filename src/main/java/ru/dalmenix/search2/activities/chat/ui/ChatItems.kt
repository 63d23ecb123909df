package ru.dalmenix.search2.activities.chat.ui

import app.uistate.MessageItem

/**
 * The newest message of a chat list, which is ordered newest first; date separators and other
 * non-message items are skipped. Null when the list holds no message.
 */
internal fun List<MessageItem>.getNewestMessage(): MessageItem.BaseMessage? =
    firstOrNull { it is MessageItem.BaseMessage } as MessageItem.BaseMessage?
