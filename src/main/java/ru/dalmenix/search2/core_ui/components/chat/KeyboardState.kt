/*
 * Snapshot of the soft keyboard's size and animation flags.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class KeyboardState(
    val height: Int = 0,
    val isAnimationFinished: Boolean = true,
    val forceAnimation: Boolean = false,
    val heightDp: Dp = 0.dp,
) {
    /**
     * Reports closed while an animation is running, even when the height is already nonzero.
     */
    val isOpen: Boolean get() = isAnimationFinished && height > 0
}
