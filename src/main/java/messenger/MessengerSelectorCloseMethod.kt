package messenger

/**
 * How the messenger selector sheet was closed; None when it closed because a method was chosen.
 */
enum class MessengerSelectorCloseMethod {
    TapOutside,
    CloseIcon,
    SwipeHandle,
    None,
}
