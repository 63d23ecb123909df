/*
 * Renders the conversation_messages_disabled string resource as centred text in the theme's body1
 * style, with no parameters or state.
 */
package ru.dalmenix.search2.activities.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.dalmenix.search.R

@Composable
fun ConversationMessagesDisabledText() {
    Text(
        textAlign = TextAlign.Center,
        text = stringResource(R.string.conversation_messages_disabled),
        style = MaterialTheme.typography.body1
    )
}
