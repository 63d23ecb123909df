/*
 * Places a ChatInput with an empty TextFieldState, a fixed hint string and an onSend that does
 * nothing at the bottom of a full-size Column. The column's background is R.color.v3_gray500.
 * lambda164713743 invokes that column under a CompositionLocalProvider that sets LocalChatStyles
 * from getStylesByTheme, given a default ChatStyles() and the system dark-theme flag. ChatInput
 * and anything else inside the column therefore see those styles.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.ChatStyles
import ru.dalmenix.search2.activities.chat.ui.getStylesByTheme
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles

internal object ComposableSingletonsVoiceRecordingViewKt {
    internal val lambda1337301071: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.v3_gray500)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A Spacer with weight 1f takes all the vertical space left over in the Column, which
            // pushes ChatInput down to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            ChatInput(
                state = TextFieldState(""),
                hint = "Введите текст",
                onSend = {}
            )
        }
    }

    internal val lambda164713743: @Composable () -> Unit = {
        CompositionLocalProvider(LocalChatStyles provides getStylesByTheme(ChatStyles(), isSystemInDarkTheme())) {
            // The column lambda must run inside this block for its LocalChatStyles reads to get
            // the value provided above.
            lambda1337301071()
        }
    }
}
