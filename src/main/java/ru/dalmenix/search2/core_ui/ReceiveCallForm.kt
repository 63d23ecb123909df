package ru.dalmenix.search2.core_ui

import androidx.compose.runtime.Composable
import app.compose.showHotlineDialog

/**
 * The receive-call step of registration: the user confirms the phone by calling the number shown.
 * Drawn by the same form the change-phone step uses: the title, the number to call beside
 * [topContent], the call button (once [expired], the button asks for a new number instead), the
 * close icon that copies the number, and the help row.
 */
@Composable
fun ReceiveCallForm(
    topTitle: String,
    phone: String,
    phoneAlt: String,
    expired: Boolean,
    topContent: @Composable () -> Unit,
    onDial: () -> Unit,
    onRegPhone: () -> Unit,
    onCopy: () -> Unit,
    onFaq: () -> Unit,
) {
    showHotlineDialog(
        text = topTitle,
        description = phone,
        phoneNumber = phoneAlt,
        inactive = expired,
        content = topContent,
        onCallClick = onDial,
        onCallAgainClick = onRegPhone,
        onDismiss = onCopy,
        onChangeCodeClick = onFaq,
    )
}

/**
 * The same form under the names of the password-restore step: [phoneCode] is the number to call,
 * [phone] the user's own, and [countdownMode] says the time to call is over.
 */
@Composable
fun ReceiveCallForm(
    title: String,
    phoneCode: String,
    phone: String,
    countdownMode: Boolean,
    onCallRequestClick: () -> Unit,
    onContinueClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onQuestionMarkClick: () -> Unit,
) {
    ReceiveCallForm(
        topTitle = title,
        phone = phoneCode,
        phoneAlt = phone,
        expired = countdownMode,
        topContent = {},
        onDial = onCallRequestClick,
        onRegPhone = onContinueClick,
        onCopy = onPhoneClick,
        onFaq = onQuestionMarkClick,
    )
}
