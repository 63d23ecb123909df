/*
 * Shows LockView three times, at horizontal paddings of 0, 16 and 32 dp, separated by 16 dp
 * spacers, on the R.color.taborWhite background. lambda1216392183 runs that column inside a
 * CompositionLocalProvider. The provider sets LocalChatStyles to what getStylesByTheme derives
 * from a default ChatStyles() and isSystemInDarkTheme(). As a result, every LocalChatStyles read
 * inside the column sees that value.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.ChatStyles
import ru.dalmenix.search2.activities.chat.ui.getStylesByTheme
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles

internal object ComposableSingletonsLockViewKt {
    internal val lambda943132471: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.taborWhite))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding steps of 0, 16 and 32 dp place the copies next to each other, so the effect
            // of horizontalPadding is easy to compare.
            LockView(horizontalPadding = 0.dp)
            Spacer(modifier = Modifier.height(16.dp))
            LockView(horizontalPadding = 16.dp,)
            Spacer(modifier = Modifier.height(16.dp))
            LockView(horizontalPadding = 32.dp,)
        }
    }

    internal val lambda1216392183: @Composable () -> Unit = {
        CompositionLocalProvider(LocalChatStyles provides getStylesByTheme(ChatStyles(), isSystemInDarkTheme())) {
            // Calls the column lambda inside the provider's block so that its LockView calls
            // compose with the provided styles in scope.
            lambda943132471()
        }
    }
}
