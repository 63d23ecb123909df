/*
 * Lays out badge items in wrapping rows and shows only a chosen set of those rows over an optional
 * background. CustomFlowRow emits one Layout whose first child is the background and whose other
 * children are items. Its measure policy first gives each item an x, a y and a line index by
 * greedy wrapping. It then places only the items whose line is listed in visibleLines, shifted up
 * so that the first listed line starts at the top.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun CustomFlowRow(
    modifier: Modifier,
    visibleLines: List<Int>,
    messageContent: @Composable () -> Unit,
    bkgContent: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Pixel sizes are truncated to Int because all placement arithmetic below is in whole pixels.
    val horizontalPadding: Int = with(density) { 16.dp.toPx() }.toInt()
    val horizontalSpacing: Int = with(density) { 8.dp.toPx() }.toInt()
    val verticalSpacing: Int = with(density) { 8.dp.toPx() }.toInt()

    // Keys compare the list by equality, so a new list with equal values reuses the same policy.
    val measurePolicy = remember(horizontalPadding, horizontalSpacing, visibleLines, verticalSpacing) {
        MeasurePolicy { measurables, constraints ->
            val bkgPlaceable = measurables.first().measure(constraints)
            // Minimum constraints are dropped so each badge keeps its natural size.
            val placeables = measurables
                .drop(1)
                .map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            lateinit var positions: List<Triple<Int /* x */, Int /* y  */, Int /* line */>>
            // Height of the tallest item in the last laid out line
            var maxHeight = 0

            buildList {
                var currentLine = 0
                var currentX = horizontalPadding
                var y = 0
                for (it in placeables) {
                    if (
                        currentX > horizontalPadding &&
                        currentX + it.width + horizontalPadding > constraints.maxWidth
                    ) {
                        y += maxHeight
                        currentX = horizontalPadding
                        maxHeight = 0
                        currentLine++
                    }

                    this.add(Triple(currentX, y, currentLine))
                    maxHeight = max(maxHeight, it.height)
                    currentX += it.width + horizontalSpacing
                }
            }.also { positions = it }

            // This counts items, not lines, whose line is visible; a value above zero only decides
            // whether the background is drawn.
            val visibleLinesCount: Int = positions.count { visibleLines.contains(it.third) }
            // Keeping one entry per line makes the next count the number of distinct visible
            // lines.
            val positionsByEachItem = positions.distinctBy { it.third }
            val visibleItemCount = positionsByEachItem.count { visibleLines.contains(it.third) }
            // The reported height is the minimum height constraint, so wrapped content never grows
            // the layout.
            layout(constraints.maxWidth, constraints.minHeight) {
                if (visibleLinesCount > 0) {
                    bkgPlaceable.place(0, 0)
                }

                positions.forEachIndexed { index, (x, y, line) ->
                    val itemPlaceable = placeables[index]
                    val itemPos = y - (positions.firstOrNull { it.third == visibleLines.first() }?.second ?: (visibleLines.first() * maxHeight))
                    val plusItemY = visibleLines.indexOf(line) * verticalSpacing
                    val newItemY =
                        if (visibleItemCount == 1) maxHeight + verticalSpacing else itemPos + plusItemY
                    if (visibleLines.contains(line)) {
                        itemPlaceable.place(x, newItemY)
                    }
                }
            }
        }
    }

    Layout(
        content = {
            Box(propagateMinConstraints = true) { bkgContent() }
            messageContent()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

@Preview
@Composable
private fun CustomFlowRowPreview() {
    val items = listOf("Овен", "телохранитель", "180 см", "м", "верный", "своя квартира")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // bkgContent is empty, but the Box wrapper is still emitted, so the policy still has a
        // first child to measure as the background.
        CustomFlowRow(
            modifier = Modifier
                .background(color = Color.Green)
                .defaultMinSize(minHeight = 80.dp),
            visibleLines = (0..2).toList(),
            messageContent = {
                items.forEach { item ->
                    BadgeView(
                        badge = BadgeModel(type = BadgeType.Height, text = item.toString())
                    )
                }
            },
            bkgContent = {
            },
        )
    }
}
