/*
 * Builds the login form: email and password fields, a remember-me row with a restore link, and
 * login and registration buttons stacked in a column. Field values and flags come from
 * AuthorizationUiState, and every edit or tap goes out through the callbacks, so the screen holds
 * no form data of its own. The password keyboard action and the login button share one
 * focus-clearing login path. isImeVisible changes only spacing, tightening each gap while the
 * keyboard is shown.
 */
package app.auth

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import auth.ui.AuthorizationUiState
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.SecondaryStyledButton
import app.location.ui.StyledButton
import app.auth.ui.AuthorizationRememberRow
import app.ui.fields.elementModifier
import mint.dating.R

class AuthorizationLoginScreen {

    companion object {
        @Composable
        fun content(
            state: AuthorizationUiState,
            isImeVisible: Boolean,
            onLoginChange: (String) -> Unit,
            onPasswordChange: (String) -> Unit,
            onRememberChange: (Boolean) -> Unit,
            onLogin: () -> Unit,
            onSubmit: () -> Unit,
            onRegistration: () -> Unit,
            onRestore: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            val isNetworkAvailable = state.isNetworkAvailable
            val isLoading = state.isLoading
            // Remembered so the same requester survives recomposition. It is attached to the
            // column holding both fields and is also handed to each field, so any request through
            // it targets that whole column.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val focusManager = LocalFocusManager.current
            // Clears focus before logging in from the keyboard action
            val onDone: () -> Unit = remember(focusManager, onLogin) {
                {
                    focusManager.clearFocus()
                    onLogin()
                }
            }

            // Padding comes before widthIn, so the 420 dp cap applies inside the 30 dp side
            // padding, and on a wide screen the column can reach 480 dp.
            Column(
                modifier = modifier
                    .padding(horizontal = 30.dp)
                    .widthIn(max = 420.dp)
            ) {
                // With the keyboard shown, this column's vertical padding drops from 32 dp and 14
                // dp to 20 dp and 12 dp.
                Column(
                    modifier = Modifier
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .padding(
                            top = if (isImeVisible) 20.dp else 32.dp,
                            bottom = if (isImeVisible) 12.dp else 14.dp
                        )
                ) {
                    EmailField.content(
                        value = state.login,
                        bringIntoViewRequester = bringIntoViewRequester,
                        onValueChange = onLoginChange
                    )
                    Spacer(modifier = Modifier.height(if (isImeVisible) 16.dp else 28.dp))
                    PasswordField.content(
                        value = state.password,
                        bringIntoViewRequester = bringIntoViewRequester,
                        onDoneAction = onDone,
                        onValueChange = onPasswordChange
                    )
                }
                Spacer(modifier = Modifier.height(if (isImeVisible) 10.dp else 14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Descendants that read LocalContentColor get gray300 in dark theme and
                    // gray700 otherwise.
                    CompositionLocalProvider(
                        LocalContentColor provides colorResource(
                            if (isSystemInDarkTheme()) R.color.v3_gray300 else R.color.v3_gray700
                        )
                    ) {
                        AuthorizationRememberRow(
                            rememberMe = state.rememberLogin,
                            onRememberChange = onRememberChange,
                            onRestore = onRestore,
                            modifier = Modifier
                        )
                    }
                }
                Spacer(modifier = Modifier.height(if (isImeVisible) 12.dp else 32.dp))
                // A tap runs onSubmit first and then onDone, which clears focus and calls onLogin.
                // The password field's keyboard action calls onDone alone, so that path skips
                // onSubmit.
                val onLoginClick: () -> Unit = remember(onSubmit, onDone) {
                    {
                        onSubmit()
                        onDone()
                    }
                }
                // Enabled only while nothing is loading and the network is available, so isLoading
                // false with no network still disables it. The registration button below uses the
                // same rule.
                StyledButton(
                    modifier = elementModifier(Modifier.align(Alignment.CenterHorizontally), 6),
                    text = stringResource(R.string.activity_authorization_2_login_button),
                    size = ButtonSize.XL,
                    variant = ButtonVariant.BRAND,
                    enabled = !isLoading && isNetworkAvailable,
                    onClick = onLoginClick
                )
                SecondaryStyledButton(
                    modifier = elementModifier(Modifier.align(Alignment.CenterHorizontally), 7),
                    text = stringResource(R.string.activity_authorization_2_registration_button),
                    size = ButtonSize.XL,
                    enabled = !isLoading && isNetworkAvailable,
                    onClick = onRegistration
                )
                Spacer(modifier = Modifier.height(if (isImeVisible) 16.dp else 24.dp))
            }
        }
    }
}
