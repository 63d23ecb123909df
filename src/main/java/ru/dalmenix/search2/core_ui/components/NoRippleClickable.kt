/*
 * Adds click handling to a modifier with no ripple or other press indication, and keeps one
 * interaction source per call site that is remembered across recompositions.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(indication = null, interactionSource = interactionSource, onClick = { onClick() })
}
