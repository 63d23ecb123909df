/*
 * Draws one call-permission chat message as a coloured bubble holding a status line, optional
 * action buttons and a timestamp. The bubble colour, the text and the buttons depend on two
 * things: the message's `callStatus` and whether the viewer owns the message. The composable holds
 * no state of its own. Button clicks go straight to the `onForbidCall`, `onAllowCall` and `onCall`
 * callbacks from the caller, and `isProgress` disables every button while it is true. The preview
 * functions render `DemoPreview` in both light and dark UI modes.
 */
package ru.dalmenix.search2.activities.chat.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.data.MessageData

@Composable
internal fun ChatItemCallPermission(
    data: ChatItemVO.CallPermission,
    isProgress: Boolean,
    canCall: Boolean,
    onForbidCall: () -> Unit,
    onAllowCall: () -> Unit,
    onCall: () -> Unit,
) {
    // Owner messages are pushed to the end of the row and incoming ones to the start, so the
    // bubble appears on the matching side of the chat.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The error indicator comes before the bubble in the row, so it always sits to the
        // bubble's left with a 12dp gap.
        if (data.common.hasError) {
            ErrorIndicator()
            Spacer(modifier = Modifier.width(12.dp))
        }

        // The styles are read from a composition local, so this call only works inside a
        // composition that provides `LocalChatStyles`.
        val styles = LocalChatStyles.current

        // Colour choice: Allow gives green for the owner and blue for an incoming message, Forbid
        // is always red, and Wait is always blue. For example, an incoming Allow and an incoming
        // Wait share the same blue.
        ChatBubble(
            colorResource(
                when (data.callStatus) {
                    MessageData.CallStatus.Allow -> if (data.common.isOwner) {
                        R.color.tabor_chat_bubble_green_color
                    } else {
                        R.color.tabor_chat_bubble_blue_color
                    }

                    MessageData.CallStatus.Forbid -> R.color.tabor_chat_bubble_red_color
                    MessageData.CallStatus.Wait -> R.color.tabor_chat_bubble_blue_color
                }
            ),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The sender's profile name is passed in, but `getStatusText` only uses it for
                // incoming messages.
                Text(
                    text = data.getStatusText(data.common.fromProfile.name),
                    style = styles.messageTextStyle
                )

                // Incoming request awaiting an answer, or permission granted to the viewer
                val canAnswer = !data.common.isOwner && data.callStatus == MessageData.CallStatus.Wait
                // Starting a call also needs `canCall`. This flag and `canAnswer` never hold
                // together, because each needs a different `callStatus`.
                val canStartCall = canCall && !data.common.isOwner && data.callStatus == MessageData.CallStatus.Allow

                // When no action applies, an 8dp spacer is drawn below the text in place of the
                // button row.
                if (!canAnswer && !canStartCall) {
                    Spacer(modifier = Modifier.height(8.dp))
                } else {
                    Row(
                        modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Forbid and Allow each get weight 1f, so they split the row width
                        // equally.
                        if (canAnswer) {
                            PrimaryButton(
                                text = stringResource(R.string.chat_call_forbid_button),
                                modifier = Modifier.weight(1f),
                                size = ButtonSize.S,
                                style = ButtonStyle.DANGER,
                                enabled = !isProgress,
                                onClick = onForbidCall
                            )

                            PrimaryButton(
                                text = stringResource(R.string.chat_call_allow_button),
                                modifier = Modifier.weight(1f),
                                size = ButtonSize.S,
                                enabled = !isProgress,
                                onClick = onAllowCall
                            )
                        } else {
                            // This branch runs only when `canStartCall` is true, because the row
                            // exists only if one of the two flags is set and `canAnswer` is false
                            // here.
                            PrimaryButton(
                                text = stringResource(R.string.chat_call_button),
                                modifier = Modifier.fillMaxWidth(),
                                size = ButtonSize.M,
                                enabled = !isProgress,
                                onClick = onCall
                            )
                        }
                    }
                }
            }

            // The timestamp is aligned to the bottom-end corner of the bubble, with `isOwner` and
            // `error` passed as null.
            ChatBubbleTimestamp(
                createdAt = data.common.createdAt,
                isOwner = null,
                error = null,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                    .align(Alignment.BottomEnd),
                style = styles.messageTimeStyle
            )
        }
    }
}

/**
 * For the owner this picks an outgoing string with no format arguments; otherwise it picks an
 * incoming string formatted with `name`. Both `when` expressions must cover every `CallStatus`, so
 * adding a status means updating both branches and the bubble colour.
 */
@Composable
private fun ChatItemVO.CallPermission.getStatusText(name: String): String {
    return if (common.isOwner) {
        stringResource(
            when (callStatus) {
                MessageData.CallStatus.Allow -> R.string.chat_call_outgone_permission_allow
                MessageData.CallStatus.Forbid -> R.string.chat_call_outgone_permission_forbid
                MessageData.CallStatus.Wait -> R.string.chat_call_outgone_permission
            }
        )
    } else {
        stringResource(
            when (callStatus) {
                MessageData.CallStatus.Allow -> R.string.chat_call_income_permission_allow
                MessageData.CallStatus.Forbid -> R.string.chat_call_income_permission_forbid
                MessageData.CallStatus.Wait -> R.string.chat_call_income_permission
            },
            name
        )
    }
}

/**
 * Shared body that both preview variants render.
 */
@Composable
private fun DemoPreview() {
    PreviewColumn {
    }
}

@Preview(name = "Light", uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() {
    DemoPreview()
}

/**
 * Same content as the light preview, rendered with night mode on.
 */
@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
    DemoPreview()
}
