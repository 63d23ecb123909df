/*
 * Lays out a password-restore screen with a scrollable area for caller-supplied content above a
 * fixed pair of buttons. RestorePasswordScreen passes screen, enabled, loading and onEvent
 * unchanged to RestorePasswordButtons. The buttons do not act on their own: each click becomes a
 * RestorePasswordEvent2 value that is handed to onEvent. While loading is true, both buttons get
 * enabled = false.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import mint.dating.R
import app.restorepassword2.RestoreScreen

/**
 * Stacks a submit button and a mode-switch button. The switch button's label and the event it
 * sends are both chosen from screen.
 */
@Composable
fun RestorePasswordButtons(
    screen: RestoreScreen,
    enabled: Boolean,
    loading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp),
    ) {
        // This button is enabled only when enabled is true and loading is false. For example,
        // enabled = true with loading = true gives a disabled button that shows its loading state.
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.restore_password_button),
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            enabled = enabled && !loading,
            loading = loading,
            onClick = { onEvent(RestorePasswordEvent2.SubmitClicked) }
        )
        Spacer(Modifier.height(12.dp))
        // Ignores enabled; only loading blocks switching. The email screen switches to the phone,
        // every other screen to the email.
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(
                when (screen) {
                    // The label offers the other mode: the email screen shows the phone option,
                    // the others the email option.
                    RestoreScreen.Email -> R.string.restore_password_by_phone_button
                    else -> R.string.restore_password_by_email_button
                }
            ),
            size = ButtonSize.L,
            variant = ButtonVariant.CUSTOM,
            colors = dialogButtonColors(),
            enabled = !loading,
            onClick = {
                onEvent(
                    if (screen == RestoreScreen.Email) RestorePasswordEvent2.SwitchToPhoneClicked
                    else RestorePasswordEvent2.SwitchToEmailClicked
                )
            }
        )
    }
}

@Composable
fun RestorePasswordScreen(
    screen: RestoreScreen,
    enabled: Boolean,
    loading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
    content: @Composable () -> Unit,
) {
    // The 20.dp horizontal padding on this outer column applies to the scrolling content and the
    // buttons alike.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
    ) {
        // weight(1f) gives this column all the height the buttons leave over. The buttons
        // therefore stay pinned at the bottom, and only this column scrolls when the content is
        // tall.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = 20.dp),
        ) {
            content()
        }
        // This call sits outside the scrolling column, so the buttons stay visible however far the
        // content is scrolled.
        RestorePasswordButtons(screen, enabled, loading, onEvent)
    }
}
