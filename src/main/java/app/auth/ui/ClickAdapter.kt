package app.auth.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Слушатель нажатия на ссылку в тексте, вызывающий [onClick].
 */
class ClickAdapter(private val onClick: () -> Unit) : LinkInteractionListener {
    /**
     * The annotation is ignored, so every link using this listener runs the same onClick.
     */
    override fun onClick(link: LinkAnnotation) {
        onClick()
    }
}
