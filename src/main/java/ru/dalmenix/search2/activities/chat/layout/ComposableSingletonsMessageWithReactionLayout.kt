/*
 * Holds one shared composable lambda that shows a read-state chat timestamp, with null as its
 * second argument and the default text style.
 */
package ru.dalmenix.search2.activities.chat.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import org.joda.time.DateTime

import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleState
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp

/**
 * The modifier applies the border first, so the 12 dp start padding falls inside the red outline.
 * DateTime.now() is called on each composition, so the shown time is not fixed.
 */
object `ComposableSingletons$MessageWithReactionLayoutKt` {
    // Read-state timestamp bubble for the current time, outlined in red
    internal val `lambda$1762496387`: @Composable () -> Unit = {
        val time = DateTime.now()
        ChatBubbleTimestamp(
            time,
            null,
            ChatBubbleState.READ,
            Modifier
                .border(BorderStroke(1.dp, Color.Red))
                .padding(start = 12.dp),
            TextStyle.Default
        )
    }
}
