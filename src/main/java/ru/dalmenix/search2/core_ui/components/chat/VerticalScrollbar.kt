package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import app.chat.ui.fadingScroll

/**
 * A vertical scrollbar along the right edge of content scrolled by [state]: it shows while the
 * content scrolls and fades out afterwards.
 */
fun Modifier.drawVerticalScrollbar(state: ScrollState): Modifier = fadingScroll(state)
