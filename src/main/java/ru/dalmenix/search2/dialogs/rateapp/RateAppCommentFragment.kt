/*
 * Shows a rating comment dialog with a text field and a cancel button, for a rate passed in
 * through the fragment arguments. create stores the rate in a bundle and onCreate reads it back
 * into the rate field. onCreate also subscribes to the view model's success and error events, and
 * both close the dialog. The typed comment is held in saveable Compose state inside DrawDialog.
 */
package ru.dalmenix.search2.dialogs.rateapp

import android.os.Bundle

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.SimpleDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import app.dialog2.RateAppCommentViewModel
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search.services.TransitionManager

class RateAppCommentFragment : ComposeTransparentDialogFragmentBridge() {
    companion object {
        const val RATE_ARG = "RATE_ARG"

        /**
         * The rate goes into the arguments bundle because arguments are restored when the system
         * recreates the fragment; for example, create(4) stores RATE_ARG=4, which onCreate turns
         * into rate = 4.
         */
        fun create(rate: Int): RateAppCommentFragment {
            val bundle = Bundle()
            bundle.putInt(RATE_ARG, rate)
            val fragment = RateAppCommentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val viewModel: RateAppCommentViewModel by viewModels()

    /**
     * Stays 0 until onCreate runs, and also when no rate was passed.
     */
    var rate: Int = 0

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // rememberSaveable keeps the typed text across configuration changes. It starts as an
            // empty string.
            val commentState = rememberSaveable { mutableStateOf("") }
            SimpleDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        closeAction = ::dismiss,
                    )
                ),
            ) {
                // remember keeps a single FocusRequester across recompositions, so the effect and
                // the text field modifier share the same instance.
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current

                // Focus the comment field and bring up the keyboard once the dialog is shown
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                    // The keyboard controller can be null, and then only focus is requested.
                    keyboardController?.show()
                }

                OutlinedTextField(
                    value = commentState.value,
                    onValueChange = { commentState.value = it },
                    modifier = Modifier.focusRequester(focusRequester),
                )

                TextButton(onClick = ::dismiss) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both missing arguments and a missing key give 0.
        rate = arguments?.getInt(RATE_ARG, 0) ?: 0

        // Observers are tied to this fragment's lifecycle.
        viewModel.successEvent.observe(this) {
            dismiss()
        }

        viewModel.errorEvent.observe(this) {
            // The error is passed to openTaborError with this fragment before the dialog is
            // dismissed.
            transition.openTaborError(this, it)
            dismiss()
        }
    }
}
