package app.chat.ui

/**
 * State of the chat's bottom sheet. Opened and Closing follow each other in this order, so a range
 * Opened..Closing covers a sheet that is still on screen.
 */
enum class ClosingState {
    Hidden,
    Opened,
    Closing,
}
