package ru.dalmenix.search2.core_ui.components.chat

/**
 * T-shirt sizes, smallest first; the chat previews draw one sample per size.
 */
enum class TShirt {
    XXS,
    XS,
    S,
    M,
    L,
    XL,
    XXL,
}
