package ru.dalmenix.search2.core_ui.components.chat

/**
 * Delivery state of an own chat message: a spinner while SENDING or PENDING, a mark once the
 * message is on the server (UNREAD) and once the opponent has read it (READ).
 */
enum class ChatBubbleState {
    SENDING,
    PENDING,
    UNREAD,
    READ,
}
