package panel

/**
 * The state of the photo viewer's bottom panel (comments, stickers): hidden, opened, or closing
 * while it slides away.
 */
enum class PanelState {
    Hidden,
    Opened,
    Closing,
}
