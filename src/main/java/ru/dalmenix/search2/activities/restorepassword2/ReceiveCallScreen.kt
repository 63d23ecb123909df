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
import ru.dalmenix.search2.utils.formattedPhoneWithPlus
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
/**
 * Receive-call step. The screen draws nothing while uiState has no phoneRestoreSession.
 */
@Composable
internal fun ReceiveCallContent(
    uiState: RestorePasswordUiState,
    isLoading: Boolean,
    onEvent: (RestorePasswordEvent) -> Unit,
) {
    val session = uiState.phoneRestoreSession ?: return
    val method = RegMethod.ReceiveCall
    val color = MethodColor(method)
    // Formatted once and reused in the message, in SentToMethod and in the panel, so all three
    // show the same string.
    val phone = session.receiveCallPhone.formattedPhoneWithPlus()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = styledText(stringResource(R.string.restore_password_receive_call_message, phone)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .padding(top = 18.dp),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.copy(lineHeight = 20.sp),
        )
        Spacer(Modifier.height(14.dp))
        SentToMethod(method = method, to = phone, color = color)
        // The negative offset pulls the rounded panel 18dp up over the content above it. Offset
        // changes only where the panel is drawn, not its measured size.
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
