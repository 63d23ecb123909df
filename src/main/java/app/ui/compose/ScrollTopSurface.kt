/*
 * Lays out a LazyColumn that fills its space, on a background whose bottom corners round only once
 * the list cannot scroll further forward. That end state comes from SwitchThunk kind 0 inside
 * derivedStateOf. As a result, the surface recomposes only when the boolean flips, not on every
 * scroll frame. Every other parameter is passed straight through to LazyColumn, and reverseLayout
 * is always false.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
/**
 * Draw the list surface; its bottom corners are rounded once the list can't scroll further.
 */
object ScrollTopSurface {

    @Composable
    fun drawSurface(
        modifier: Modifier,
        listState: LazyListState = rememberLazyListState(),
        contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
        userScrollEnabled: Boolean = true,
        backgroundColor: Color = LocalAppColors.current.listBackground,
        cornerRadius: Dp = 16.dp,
        content: LazyListScope.() -> Unit
    ) {
        // remember keyed on listState keeps one derived state per list, and a new listState gets a
        // new one. The thunk returns Any, so the value is cast to Boolean.
        val isAtEnd = remember(listState) { derivedStateOf(SwitchThunk(0, listState)) }.value as Boolean
        // Example: a list scrolled to its last item, or short enough to fit, has canScrollForward
        // false. isAtEnd is then true, and both bottom corners take cornerRadius (16 dp by
        // default) while the top corners stay square.
        val shape = if (isAtEnd) {
            RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
        } else {
            RectangleShape
        }
        // The clip comes before the background, so the rectangular background is cut to the
        // rounded shape as well.
        LazyColumn(
            modifier = modifier.fillMaxSize().clip(shape).background(backgroundColor, RectangleShape),
            state = listState,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            content = content
        )
    }
}
