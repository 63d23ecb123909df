/*
 * Holds one shared composable lambda that draws a chat timestamp bubble in the read state, passing
 * null as its second argument and using the default text style.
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
 * Border comes before padding in the modifier chain, so the 12 dp start inset sits inside the red
 * outline. The time is read again from DateTime.now() on every composition.
 */
object `ComposableSingletons$MessageLayoutKt` {
    // Read-state timestamp bubble for the current time, outlined in red
    internal val `lambda$2123677700`: @Composable () -> Unit = {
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
