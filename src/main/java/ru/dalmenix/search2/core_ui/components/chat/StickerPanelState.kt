/*
 * Sticker panel visibility, with a separate Closing phase besides Opened and Hidden.
 */
package ru.dalmenix.search2.core_ui.components.chat

enum class StickerPanelState {
    Opened, Closing, Hidden
}
