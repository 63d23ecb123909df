/*
 * Lays out a chat message bubble from three composable slots: an optional reply on top, the
 * message text under it, and the time in the bottom-right corner. The text slot receives a
 * callback that it must pass to its text layout, as the preview does through onTextLayout. That
 * callback stores the last line's right edge, the last line's top and the line count in state. The
 * measure policy reads that state to choose between the time sharing the last text line and the
 * time getting its own row below, then sizes and places the children.
 */
package ru.dalmenix.search2.activities.chat.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max

/*
    Places the time at the end of the last text line when it fits there,
    otherwise below the text; the optional reply goes above the text.
 */
@Composable
fun MessageLayout(
    modifier: Modifier,
    messageContent: @Composable (layoutResult: (TextLayoutResult) -> Unit) -> Unit,
    timeContent: @Composable () -> Unit,
    replyContent: @Composable () -> Unit,
) {
    // Holds the right edge of the last text line in pixels, written by the text's layout callback
    // and read by the measure policy below.
    var lastLineWidth by remember { mutableIntStateOf(0) }
    var lastLineHeight by remember { mutableIntStateOf(0) }
    var lineCount by remember { mutableIntStateOf(0) }
    // The children's emission order fixes the measurable indices: 0 is the text, 1 is the time and
    // 2 is the reply, if it emits a layout.
    Layout(
        content = {
            messageContent {
                lastLineWidth = it.getLineRight(it.lineCount - 1).toInt()
                // Stores the top of the last line, not its height; the measure policy adds the
                // time's height to this to end the layout at the time's bottom.
                lastLineHeight = it.getLineTop(it.lineCount - 1).toInt()
                lineCount = it.lineCount
            }
            timeContent()
            replyContent()
        },
        modifier = modifier,
        measurePolicy = { measurables, constraints ->
            val textMeasurable = measurables[0].measure(constraints.copy(minWidth = 0))
            val timeMeasurable = measurables[1].measure(constraints.copy(minWidth = 0))
            val replyMeasurable = if (measurables.size == 3) {
                // The reply is measured with the full constraints, including minWidth, so it can
                // widen the bubble through contentWidth below.
                measurables[2].measure(constraints)
            } else {
                null
            }
            val isTimeOnTheLastLine = lastLineWidth + timeMeasurable.width < constraints.maxWidth
            val contentWidth = if (replyMeasurable != null) {
                // This is the lower bound for the bubble width: the reply's width or the incoming
                // minWidth, whichever is larger.
                max(replyMeasurable.width, constraints.minWidth)
            } else {
                constraints.minWidth
            }
            val layoutWidth = when {
                // When the time does not fit beside the last line, it gets its own row and needs
                // no extra width.
                !isTimeOnTheLastLine -> {
                    max(
                        contentWidth,
                        textMeasurable.width,
                    )
                }
                // A single line has no spare space to its right inside the text's own width, so
                // the time's width is added.
                lineCount == 1 -> {
                    max(
                        contentWidth,
                        textMeasurable.width + timeMeasurable.width,
                    )
                }
                // This handles a multi-line text whose last line is shorter than its widest line.
                // For example, with text width 200, last line right edge 120 and time width 40,
                // the gap of 80 exceeds 40. The width stays 200, and the time lands at x 160,
                // clear of the line's end at 120.
                textMeasurable.width - lastLineWidth > timeMeasurable.width -> {
                    max(
                        contentWidth,
                        textMeasurable.width,
                    )
                }
                else -> {
                    // The gap beside the last line is too small, so the bubble widens by the
                    // time's width.
                    max(
                        contentWidth,
                        textMeasurable.width + timeMeasurable.width,
                    )
                }
            }
            val layoutHeight =
                if (isTimeOnTheLastLine) {
                    // With reply height 0, the time's top equals the last line's top, so the time
                    // sits on that line.
                    lastLineHeight + timeMeasurable.height + (replyMeasurable?.height ?: 0)
                } else {
                    // In this case the reply, the text and the time are stacked vertically, each
                    // in its own band.
                    timeMeasurable.height + textMeasurable.height + (replyMeasurable?.height ?: 0)
                }
            layout(
                width = layoutWidth,
                height = layoutHeight
            ) {
                replyMeasurable?.placeRelative(
                    x = 0,
                    y = 0
                )
                textMeasurable.placeRelative(
                    x = 0,
                    y = replyMeasurable?.height ?: 0
                )
                // Anchoring the time to the bottom-right corner covers both cases: it sits on the
                // last line or in the row below the text.
                timeMeasurable.placeRelative(
                    x = layoutWidth - timeMeasurable.width,
                    y = layoutHeight - timeMeasurable.height
                )
            }
        }
    )
}

@Preview
@Composable
private fun MessageLayoutPreview() {
    val messages = listOf(
        "Привет",

        "Привет Марина",

        "Привет Петрова Ирина Сергеевна",

        "При\nвет",

        "При\nвет Борис",

        "Привет Привет Привет Привет\n" +
                " Бо",

        "Что сказать \nо смысле бытия и жизни, Оля?!",

        "Что сказать \nо смысле бытия и жизни, Оля? Привет!",

        "Что сказать о смысле бытия и жизни, ааа Оля ало? Привет!"
    )
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Only the index is used; each item looks up its text again in messages, so the reply
            // slot shows the same string as the message.
            messages.forEachIndexed { index, _ ->
                Box(
                    modifier = Modifier
                        .background(Color.Green)
                        .widthIn(
                            min = 0.dp,
                            max = 290.dp
                        )
                ) {
                    MessageLayout(
                        modifier = Modifier.widthIn(min = 0.dp),
                        messageContent = { layoutResult: (TextLayoutResult) -> Unit ->
                            Text(
                                text = messages[index],
                                onTextLayout = layoutResult,
                            )
                        },
                        timeContent = {
                            Text(
                                text = "12:21",
                                fontSize = 11.sp,
                            )
                        },
                        replyContent = {
                            Text(text = messages[index])
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // This red guide at 140 dp and the next one at 290 dp make the bubble widths visible; 290
        // dp matches the widthIn cap on each bubble.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 140.dp)
                .width(1.dp),
            color = Color.Red,
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 290.dp)
                .width(1.dp),
            color = Color.Red,
        )
    }
}
