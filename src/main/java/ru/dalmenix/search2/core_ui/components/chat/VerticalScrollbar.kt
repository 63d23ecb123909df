package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import app.chat.ui.GridScrollbarDrawer
import app.chat.ui.drawScrollbar
import app.chat.ui.fadingScroll

/**
 * A vertical scrollbar along the right edge of content scrolled by [state]: it shows while the
 * content scrolls and fades out afterwards.
 */
fun Modifier.drawVerticalScrollbar(state: ScrollState): Modifier = fadingScroll(state)

/** The same scrollbar for a grid of [columns] columns, its size estimated from the visible rows. */
fun Modifier.drawVerticalScrollbar(state: LazyGridState, columns: Int): Modifier =
    drawScrollbar(GridScrollbarDrawer(state, columns))
