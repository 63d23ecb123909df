/*
 * Lays out a scrolling column with a measured header on top and a background area below it that
 * shows an empty-comments message or a loading indicator. Each time the header is positioned, its
 * height is written into offset, and composition subtracts that value from the maximum height so
 * the lower area fills at least the remaining space. Three float states drive the lower area:
 * commentsCount and replyCount act as alphas, and hasNoComments acts as the message's vertical
 * translation.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.status.StatusUiState
import placeholders.EmptyStateMessage
import app.theme.LocalThemeColors
class StatusBoxContent(
    val density: Density,
    val modifier: Modifier,
    val offset: MutableState<Int>,
    val content: ComposableLambda,
    val hasNoComments: State<Float>,
    val commentsCount: State<Float>,
    val owner: StatusUiState,
    val replyCount: State<Float>
) {
    val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        // The lower area takes at least the height left below the measured header.
        val maxHeightPx = constraints.maxHeight
        val columnHeight = maxHeightPx - offset.value
        val realColumnHeight = if (columnHeight < 0) 0 else columnHeight
        val height = density.run { realColumnHeight.toDp() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .then(modifier)
        ) {
            // Writes the header's pixel height into offset, which the height calculation above
            // reads on recomposition; for example, maxHeight 2000 and a 600 px header give a lower
            // area of at least 1400 px, and a header taller than maxHeight gives 0.
            Box(modifier = Modifier.onGloballyPositioned { offset.value = it.size.height }) {
                Column(modifier = Modifier.padding(top = 16.dp)) {
                    content.invoke(currentComposer, 6)
                }
            }
            Box(
                modifier = Modifier
                    .heightIn(min = height)
                    .fillMaxWidth()
                    .background(LocalThemeColors.current.contentBackground, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                val alpha = commentsCount.value
                // The message is composed only while its alpha is above zero, so a fully faded
                // message leaves the composition.
                if (alpha > 0f) {
                    val text = if (owner.isOwner) {
                        R.string.fragment_status_no_comments_owner
                    } else {
                        R.string.fragment_status_no_comments_other
                    }
                    EmptyStateMessage(
                        text,
                        Modifier.graphicsLayer {
                            // The states are read again inside the layer block, so each frame uses
                            // the current alpha and translation.
                            this.alpha = commentsCount.value
                            translationY = hasNoComments.value
                        },
                    )
                }
                val alpha2 = replyCount.value
                if (alpha2 > 0f) {
                    // The indicator covers the whole lower area and fades with replyCount,
                    // independently of the message.
                    LoadingIndicator(
                        Modifier
                            .matchParentSize()
                            .graphicsLayer { this.alpha = replyCount.value }
                    )
                }
            }
        }
    }
}
