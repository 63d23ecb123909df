/*
 * Renders one call event in the chat as a bubble with a status icon, an optional description and
 * the call length, and pins the sending time to the bubble's bottom-right corner. ChatItemCall
 * reads ownership, error state and creation time from the item's common part. It takes colors and
 * text styles from LocalChatStyles and asks getCallDescriptionId for a string resource chosen by
 * direction, call type and duration. Owner items are pushed to the end of the row and use the user
 * background, while others sit at the start with the incoming background. The preview functions
 * pass fixed items through ChatItemCall in dark and light modes.
 */
package ru.dalmenix.search2.activities.chat.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.data.MessageData

/**
 * The row fills the width, so the horizontal arrangement decides which side of the screen the
 * bubble lands on.
 */
@Composable
internal fun ChatItemCall(data: ChatItemVO.Call) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 14.dp),
    horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The error indicator is emitted before the bubble, so it always sits on the bubble's leading
    // side, including when an owner item is packed to the end.
    if (data.common.hasError) {
        ErrorIndicator()
        Spacer(Modifier.width(12.dp))
    }

    val styles = LocalChatStyles.current
    val backgroundColor = if (data.common.isOwner) {
        styles.messageUserBackgroundColor
    } else {
        styles.messageIncomingBackgroundColor
    }

    ChatBubble(
        color = backgroundColor,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(12.dp, 8.dp)) {
            // Any positive duration shows the success icon, and zero or any lower value shows the
            // error icon: duration 144 gives ic_call_success, and 0 gives ic_call_error.
            Image(
                painter = painterResource(if (data.duration > 0) R.drawable.ic_call_success else R.drawable.ic_call_error),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
            )
            // The minimum width keeps the text column at least 120 dp wide even when the
            // description is short or absent.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .widthIn(min = 120.dp)
                    .padding(start = 12.dp, top = 1.dp),
            ) {
                // When the resource id is null, as for Permission, no description Text is emitted
                // and only the duration line remains.
                getCallDescriptionId(data)?.let { textId -> Text(
                    text = stringResource(textId),
                    style = styles.messageTextStyle,
                ) }

                // A zero duration still emits a Text with an empty string, so the label line keeps
                // its place and top padding in the column instead of disappearing.
                Text(
                    text = if (data.duration == 0) "" else formatCallDuration(data.duration),
                    style = styles.messageLabelStyle,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
        // The two nulls are passed positionally after the creation time, and BottomEnd alignment
        // relies on the bubble's content scope.
        ChatBubbleTimestamp(
            data.common.createdAt,
            null,
            null,
            style = styles.messageTimeStyle,
            modifier = Modifier
                .padding(12.dp, 6.dp)
                .align(Alignment.BottomEnd),
        )
    }
}

/**
 * Builds an owner and a non-owner variant for every call type except Permission; only Answer gets
 * a duration of 144, so both icons appear.
 */
@Composable
private fun DemoPreview() {
    PreviewColumn {
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, true, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Start,
                duration = 0,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, false, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Start,
                duration = 0,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, true, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Answer,
                duration = 144,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, false, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Answer,
                duration = 144,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, true, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Leave,
                duration = 0,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, false, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Leave,
                duration = 0,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, true, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Busy,
                duration = 0,
            )
        )
        ChatItemCall(
            ChatItemVO.Call(
                ChatItemCommonVO.raw(0, false, ChatItemCommonVO.Status.READ),
                callType = MessageData.CallType.Busy,
                duration = 0,
            )
        )
    }
}

/**
 * PreviewDark and PreviewLight differ only in uiMode, so both render the same list under night and
 * day configurations.
 */
@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
    DemoPreview()
}

@Preview(name = "Light", uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() {
    DemoPreview()
}

// Permission messages have no description text.
private fun getCallDescriptionId(data: ChatItemVO.Call) = if (data.common.isOwner)
        /**
         * Owner items resolve to the outgoing strings, and the else branch resolves to the
         * incoming ones; both whens cover every call type, so the result is an Int resource id or
         * null.
         */
        when (data.callType) {
            MessageData.CallType.Start -> R.string.chat_call_start_out
            MessageData.CallType.Answer -> R.string.chat_call_answer_out
            // A Leave with duration 0 picks chat_call_without_outgoing_answer, and any other
            // duration, such as 144, picks chat_call_leave_out.
            MessageData.CallType.Leave -> if(data.duration == 0) R.string.chat_call_without_outgoing_answer else R.string.chat_call_leave_out
            MessageData.CallType.Busy -> R.string.chat_call_busy_out
            MessageData.CallType.Permission -> null
        }
else
        when (data.callType) {
            MessageData.CallType.Start -> R.string.chat_call_start_in
            MessageData.CallType.Answer -> R.string.chat_call_answer_in
            MessageData.CallType.Leave -> if(data.duration == 0) R.string.chat_call_without_incoming_answer else R.string.chat_call_leave_in
            // Incoming Busy returns the same resource as an incoming Leave with duration 0.
            MessageData.CallType.Busy -> R.string.chat_call_without_incoming_answer
            MessageData.CallType.Permission -> null
        }
