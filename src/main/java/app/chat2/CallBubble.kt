/*
 * Renders a call-permission message inside a bubble box. It shows a status line chosen by who sent
 * the request and by its CallStatus, then optionally a row of action buttons, and a time stamp
 * pinned to the box's bottom-end corner. Outgoing requests never get buttons. An incoming waiting
 * request gets forbid and allow buttons, and an incoming allowed request gets one call button only
 * when callEnabled is true. buttonsDisabled disables whichever buttons are shown, and the three
 * callbacks go straight to their buttons.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ui.MessageTimeAndStatus
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.uistate.ChatMessageItem.CallPermissionMessage
import mint.dating.R
import ru.dalmenix.search2.data.MessageData.CallStatus

@Composable
fun BoxScope.CallBubble(
    bubble: CallPermissionMessage,
    style: ChatColors,
    callEnabled: Boolean,
    buttonsDisabled: Boolean,
    onForbid: () -> Unit,
    onAllow: () -> Unit,
    onCall: () -> Unit,
) {
    val common = bubble.common
    val status = bubble.callStatus

    val isOwner = common.isOwner
    val profile = common.fromProfile

    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each when is used as a value with three branches and no else, so a new CallStatus value
        // needs a string here and in the incoming branch below.
        val text = if (isOwner) {
            when (status) {
                CallStatus.Allow -> stringResource(R.string.chat_call_outgone_permission_allow)
                CallStatus.Forbid -> stringResource(R.string.chat_call_outgone_permission_forbid)
                CallStatus.Wait -> stringResource(R.string.chat_call_outgone_permission)
            }
        } else {
            // Incoming texts take the sender's profile name as a format argument, while outgoing
            // texts take none.
            when (status) {
                CallStatus.Allow -> stringResource(R.string.chat_call_income_permission_allow, profile.name)
                CallStatus.Forbid -> stringResource(R.string.chat_call_income_permission_forbid, profile.name)
                CallStatus.Wait -> stringResource(R.string.chat_call_income_permission, profile.name)
            }
        }

        Text(
            text = text,
            style = style.textStyle,
        )

        // Forbid/allow buttons for an incoming request that is still waiting
        val showCall = !isOwner && status == CallStatus.Wait
        // Call button once an incoming request was allowed
        val showAnswer = callEnabled && !isOwner && status == CallStatus.Allow

        // With neither flag set, an 8 dp spacer takes the place of the button row. This happens
        // for every outgoing bubble, or for an allowed incoming one while callEnabled is false.
        if (!showCall && !showAnswer) {
            Spacer(modifier = Modifier.height(8.dp))
        } else {
            Row(
                modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // showCall needs Wait and showAnswer needs Allow, so they are never both true, and
                // the else branch runs only when showAnswer holds.
                if (showCall) {
                    // Equal weights split the row evenly between the forbid and allow buttons.
                    StyledButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.chat_call_forbid_button),
                        size = ButtonSize.S,
                        variant = ButtonVariant.DANGER,
                        enabled = !buttonsDisabled,
                        onClick = onForbid,
                    )
                    StyledButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.chat_call_allow_button),
                        size = ButtonSize.S,
                        enabled = !buttonsDisabled,
                        onClick = onAllow,
                    )
                } else {
                    // fillMaxWidth(1f) stretches the single call button across the whole row.
                    StyledButton(
                        modifier = Modifier.fillMaxWidth(1f),
                        title = stringResource(R.string.chat_call_button),
                        size = ButtonSize.M,
                        enabled = !buttonsDisabled,
                        onClick = onCall
                    )
                }
            }
        }
    }

    // It is aligned through BoxScope, so the time overlays the bubble's bottom-end corner. Because
    // it comes after the column, it is drawn above it.
    MessageTimeAndStatus(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .align(Alignment.BottomEnd),
        date = common.createdAt,
        color = style.secondary
    )
}
