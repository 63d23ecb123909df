/*
 * Lays out one registration step inside the app theme. The outer full-screen column sends its taps
 * to RegistrationPointerHandler. Inside it sits a weighted, vertically scrolling column with the
 * step image above the caller's content. Keyboard visibility and the step ordinal key an effect:
 * on any step after the first, showing the keyboard makes the BringIntoViewRequester wrapped
 * around the content scroll the content into view.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.theme.AppTheme
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
internal fun RegistrationFrame(
    step: RegistrationViewModel.Step,
    content: @Composable () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Reading the inset state here makes the frame recompose when the keyboard opens or closes, so
    // the effect below sees a new key.
    val imeVisible = WindowInsets.isImeVisible
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit, RegistrationPointerHandler(keyboardController, focusManager)),
        ) {
            val stepIndex = step.ordinal
            // При открытой клавиатуре прокручивает форму в видимую область
            LaunchedEffect(imeVisible, stepIndex) {
                // Ordinal 0 is excluded, so on the first step the keyboard opening leaves the
                // scroll position alone; hiding the keyboard never scrolls back.
                if (imeVisible && stepIndex > 0) {
                    bringIntoViewRequester.bringIntoView()
                }
            }
            // weight(1f) gives the scrolling area all the height the outer column has left.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                RegistrationStepImage(step)
                // The requester wraps only the form, so bringIntoView scrolls past the step's
                // image to the fields.
                Column(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
                    content()
                }
            }
        }
    }
}
