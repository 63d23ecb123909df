/*
 * Keyboard height in pixels and dp, with animation flags; isOpen is false mid-animation whatever
 * the height.
 */
package app.chat.ui

import androidx.compose.ui.unit.Dp

data class KeyboardState(val height: Int,
                         val isAnimationFinished: Boolean,
                         val forceAnimation: Boolean,
                         val heightDp: Dp) {

    val isOpen: Boolean
        get() = isAnimationFinished && (height > 0)
}
