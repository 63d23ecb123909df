package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Makes a chat element (an attached image) tappable with the default ripple.
 */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
