/*
 * Forwards a picked emoji and its checkmark flag to the selection callback, then calls onDismiss.
 */
package app.chat.ui

class EmojiSelectedHandler(
    private val onEmojiSelected: (emoji: String, showCheckmark: Boolean) -> Unit,
    private val onDismiss: () -> Unit,
) : Function2<String, Boolean, Unit> {
    override fun invoke(emoji: String, showCheckmark: Boolean) {
        onEmojiSelected(emoji, showCheckmark)
        onDismiss()
    }
}
