/*
 * Draws the restore step where the user confirms by calling a number. A centred message shows the
 * formatted phone, SentToMethod shows the call method, and a panel with rounded top corners sits
 * just under it. The panel holds a button to make the call and a button to copy the number. Both
 * buttons only send events to onEvent. Whether the buttons are enabled, and any error text, come
 * from uiState, so nothing here keeps state of its own.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.dating.R
import app.restorepassword2.RestorePasswordUiState
import ru.dalmenix.search2.data.enums.RegMethod
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
@Composable
internal fun ReceiveCallContent(
    uiState: RestorePasswordUiState,
    isLoading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    // Without a phone session there is no number to show, so nothing at all is drawn, not even an
    // empty Column.
    val session = uiState.phoneRestoreSession ?: return
    val method = RegMethod.ReceiveCall
    val color = method.MethodColor()
    // The number is formatted once here and passed on, so the message, SentToMethod and both panel
    // buttons always show the same string.
    val phone = session.receiveCallPhone.formattedPhoneWithPlus()

    // The content scrolls, so the buttons stay reachable on short screens or with large fonts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The phone is put into the resource text first, and parseBoldTags then runs on the
        // finished string.
        Text(
            text = stringResource(R.string.restore_password_receive_call_message, phone).parseBoldTags(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .padding(top = 18.dp),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(lineHeight = 20.sp),
        )
        Spacer(Modifier.height(14.dp))
        SentToMethod(method = method, phone = phone, color = color)
        // The negative y offset moves the panel 18 dp up, so its rounded top corners overlap the
        // bottom of SentToMethod. An offset does not change measured size, so the Column still
        // reserves the panel's unshifted space below it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-18).dp),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            color = LocalAppColors.current.surface,
        ) {
            ReceiveCallPanel(uiState = uiState, isLoading = isLoading, onEvent = onEvent, phone = phone)
        }
    }
}

/**
 * The call to make: a button that opens the dialer with the number and one that copies it. Once
 * the wait is over, the server's text says the call can no longer confirm the restore.
 */
@Composable
private fun ReceiveCallPanel(
    uiState: RestorePasswordUiState,
    isLoading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
    phone: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer is inside the let, so no empty 12 dp gap appears when there is no error text.
        uiState.receiveCallErrorText?.let {
            Text(text = it, color = LocalAppColors.current.error, textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
        }
        // The call button is off while a request is loading or once the call has expired.
        ActionButton(
            text = stringResource(R.string.restore_password_receive_call_button, phone),
            isEnabled = !isLoading && !uiState.receiveCallExpired,
            onClick = { onEvent(RestorePasswordEvent2.CallClicked) },
        )
        Spacer(Modifier.height(12.dp))
        // Unlike the call button, copying ignores isLoading, so the number can still be copied
        // during a request, but not after expiry.
        ActionButton(
            text = stringResource(R.string.restore_password_receive_call_copy),
            isEnabled = !uiState.receiveCallExpired,
            onClick = { onEvent(RestorePasswordEvent2.CopyCallPhoneClicked) },
        )
    }
}
