package app.chat.ui

/**
 * Delivery state of an own chat message, shown next to its time: a spinner while SENDING or
 * PENDING, a delivered or read mark afterwards.
 */
enum class BubbleState {
    SENDING,
    PENDING,
    DELIVERED,
    UNREAD,
    READ,
}
