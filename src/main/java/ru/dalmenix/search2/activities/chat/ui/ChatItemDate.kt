/*
 * Draws one date separator row for the chat: a full-width padded box holding MessageDateSeparator,
 * with the separator's style read from LocalChatStyles rather than passed in.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import ru.dalmenix.search2.core_ui.components.chat.MessageDateSeparator

@Composable
fun ChatItemDate(date: DateTime) {
    // Padding is 14dp at the sides and 26dp above and below, and the separator sits at the top
    // start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 26.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The style comes from the current LocalChatStyles value.
        MessageDateSeparator(
            date = date,
            style = LocalChatStyles.current.messageSeparatorStyle
        )
    }
}
