/*
 * Composes the password-restore call screen from the fragment's view model. It observes the state
 * context and the loading flag, formats the phone numbers, and passes them to the hotline dialog
 * with remembered click handlers that call back into the fragment or its view model, then overlays
 * a full-screen loader while loading.
 */
package app.restorepassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import app.hotline.showHotlineDialog
import app.loading.LoadingFullScreen

import mint.dating.R

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2

@Composable
fun RestorePasswordComposeContent(fragment: RestorePasswordFragment2) {
    val viewModel = fragment.viewModel
    val statContext = viewModel.stateContextData.observeAsState()
    val isLoading = viewModel.loadingData.observeAsState()

    val confirmPhoneTxt = stringResource(id = R.string.restore_passowrd_confirm_phone)
    // A present number gets a "+" prefix, so "123" becomes "+123"; a missing context or number
    // gives an empty string.
    val regCallPhone: String = statContext.value?.regCallPhone?.let { "+$it" } ?: ""
    val phone: String = statContext.value?.phone?.let { "+$it" } ?: ""
    val regCallExpired = statContext.value?.regCallExpired ?: false
    // The keys are the State holder and the fragment, so the lambda is kept across recompositions
    // and reads statContext.value only when clicked, which yields the latest context; before any
    // context arrives, the click does nothing.
    val showDialog = remember<() -> Unit>(statContext, fragment) {
        { statContext.value?.let { fragment.showDialog(it) } }
    }

    showHotlineDialog(
        confirmPhoneTxt, regCallPhone, phone,
        regCallExpired,
        showDialog = showDialog,
        onGoChangePhone = remember<() -> Unit>(fragment) {
            { fragment.viewModel.goChangePhone() }
        },
        onTryAnother = remember<() -> Unit>(fragment, statContext) {
            { statContext.value?.let { fragment.viewModel.tryAnotherMethod() } }
        },
        onCallAgain = remember<() -> Unit>(fragment) {
            { fragment.viewModel.callAgain(true) }
        }
    )

    // A null or false loading value shows no loader.
    if (isLoading.value == true) LoadingFullScreen()
}
