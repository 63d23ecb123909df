/*
 * A custom Compose layout stacks a message above a reaction and pins a time label to the
 * bottom-right corner of their combined box, and a preview renders sample texts inside a
 * width-capped box. The measure policy measures the children by their emission order in the Layout
 * content and then places them. The overall size comes only from the measured sizes of those
 * children.
 */
package ru.dalmenix.search2.activities.chat.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun MessageWithReactionLayout(
    modifier: Modifier,
    messageContent: @Composable () -> Unit,
    reactionContent: @Composable () -> Unit,
    timeContent: @Composable () -> Unit
) {
    // With no keys, remember keeps one policy object across recompositions, and the policy reads
    // no parameters.
    val measurePolicy = remember {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Resetting minWidth to 0 lets each child take its natural width instead of being
                // stretched to the parent's minimum, while maxWidth still limits wrapping. Indices
                // 0, 1 and 2 follow the order of the lambdas in the Layout content below.
                val message = measurables.get(0).measure(constraints = constraints.copy(minWidth = 0))
                val reaction = measurables.get(1).measure(constraints = constraints.copy(minWidth = 0))
                val time = measurables.get(2).measure(constraints = constraints.copy(minWidth = 0))

                // Time adds no height of its own, so it overlaps the bottom edge of the reaction
                // row.
                val height = message.height + reaction.height
                // For example, message 200, reaction 80 and time 40 give max(200, 120) = 200,
                // while a reaction of 180 gives 220, wider than the message.
                val width = maxOf(message.width, reaction.width + time.width)

                return layout(width, height) {
                    message.placeRelative(
                        x = 0,
                        y = 0,
                    )
                    // The reaction starts at the left edge directly under the message.
                    reaction.placeRelative(
                        x = 0,
                        y = message.height,
                    )
                    // Time is pinned to the bottom-right corner of the whole layout
                    time.placeRelative(
                        x = width  - time.width,
                        y = height - time.height
                    )
                }
            }
        }
    }

    // Swapping these calls changes which child each measurables index refers to.
    Layout(
        content = {
            messageContent()
            reactionContent()
            timeContent()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

@Preview
@Composable
private fun MessageLayoutPreview() {
    // Short, long and line-broken texts show how the wrapping and the chosen width behave near the
    // cap.
    val messages = listOf(
        "Привет",
        "Привет Наташа",
        "Привет Валина Наталья Александровна",
        "При\nвет",
        "При\nвет Александр",
        "Привет Привет Привет Привет\n Ал",
        "Что сказать \nо смысле бытия и жизни, Ксюша?!",
        "Что сказать \nо смысле бытия и жизни, Ксюша? Привет!",
        "Что сказать о смысле бытия и жизни, ааа Ксюша ало? Привет!"
    )
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (i in messages.indices) {
                // The green background shows the measured bounds of each layout, and widthIn caps
                // the width at 290dp.
                Box(
                    modifier = Modifier
                        .background(Color.Green)
                        .widthIn(min = 0.dp, max = 290.dp)
                ) {
                    // The same text serves as both message and reaction, and the time slot is left
                    // empty.
                    MessageWithReactionLayout(
                        modifier = Modifier.widthIn(min = 0.dp),
                        messageContent = { Text(messages[i]) },
                        reactionContent = { Text(messages[i]) },
                        timeContent = {},
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // The red vertical guides at 140dp and 290dp mark reference widths, the second matching
        // the cap, so layout edges can be compared against them.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 140.dp)
                .width(1.dp), color = Color.Red)
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 290.dp)
                .width(1.dp), color = Color.Red)
    }
}
