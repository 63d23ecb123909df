/*
 * Composes a sample chat column that is full width and padded by 16 dp, with its children spaced
 * 12 dp apart. It holds a date separator, a chat bubble whose content is lambda1265321100, and a
 * MessagePolling prompt whose answer handlers do nothing. lambdaMinus1583287960 places the whole
 * column on a Surface. The bubble content draws its text and an UNREAD timestamp in one box, with
 * the timestamp pinned to the bottom-end corner.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.joda.time.DateTime

internal object ComposableSingletonsMessagesKt {
    /**
     * The text gets 10 dp of vertical padding plus another 10 dp at the bottom, which is 20 dp
     * below the text in total. That leaves space beneath the text where the BottomEnd-aligned
     * timestamp sits.
     */
    internal val lambda1265321100: @Composable BoxScope.() -> Unit = {
        Text(
            text = "Some short adn",
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 10.dp,
            ).padding(bottom = 10.dp)
        )
        val time = DateTime.now()
        ChatBubbleTimestamp(
            time,
            null,
            ChatBubbleState.UNREAD,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .align(Alignment.BottomEnd),
            style = TextStyle(fontSize = 12.sp),
        )
    }

    internal val lambdaMinus29403476: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // DateTime.now() is read again on each recomposition, so the separator and timestamp
            // follow the current clock.
            MessageDateSeparator(time = DateTime.now())
            // ChatBubble receives lambda1265321100 as its content. The BoxScope receiver of that
            // lambda is what makes .align(Alignment.BottomEnd) available to the timestamp.
            ChatBubble(color = MaterialTheme.colors.surface, content = lambda1265321100,)
            MessagePolling(
                text = "Did the operator help solve your issue?",
                color = MaterialTheme.colors.surface,
                onPositiveClick = {},
                onNegativeClick = {},
            )
        }
    }

    internal val lambdaMinus1583287960: @Composable () -> Unit = {
        Surface(content = lambdaMinus29403476)
    }
}
