/*
 * Shows a dialog with one text field for a comment that goes with a star rating passed in through
 * the fragment arguments. The keyboard's Send action hands the stored rating and the current text
 * to the view model. The view model's success event closes the dialog, and its error event is
 * shown through the transition manager. While a send is in progress the view model's sending flag
 * keeps the field disabled.
 */
package app.dialog2

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.fragment.app.viewModels
import app.theme.ApplyAppTheme
import app.ui.controls.ModernDialogSurface
import app.dialog.BaseTransparentDialogFragment
import app.links.ServiceDelegate
import account.TransitionManager

class RateAppCommentFragment: BaseTransparentDialogFragment() {

    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by viewModels<RateAppCommentViewModel>()
    private var rate = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no value under the key, the rate falls back to 0.
        rate = arguments?.getInt(RATE_ARG, 0) ?: 0
        // The error is shown against the host activity, so requireActivity will throw if the event
        // arrives after the fragment has been detached.
        viewModel.errorEvent.observe(this) { error -> transition.showTaborError(requireActivity(), error) }
        viewModel.successEvent.observe(this) { dismiss() }
    }

    @Composable
    override fun drawContent() = ApplyAppTheme { DrawDialog() }

    @Composable
    private fun DrawDialog() {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // The text is kept only in remembered composition state, not in saveable state, so it is
        // lost if the fragment is recreated.
        var comment by remember { mutableStateOf("") }
        ModernDialogSurface(onDismiss = ::dismiss) {
            // The Send IME action is the only way to submit, since there is no button, and
            // disabling the field while isSending is true stops a second submit during a request.
            OutlinedTextField(
                value = comment,
                onValueChange = { comment = it },
                enabled = !viewModel.isSending.value,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { viewModel.sendComment(rate, comment) }),
            )
            // Focus the comment field and open the keyboard once the dialog is shown
            LaunchedEffect(Unit) {
                // Focus is requested inside the effect because the focusRequester must already be
                // attached through the modifier above, which only happens once composition has
                // run.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }

    companion object {
        private const val RATE_ARG = "RATE_ARG"

        /**
         * The rating goes into arguments rather than a constructor parameter, so it is still there
         * after the system recreates the fragment.
         */
        fun newInstance(rate: Int) = RateAppCommentFragment().apply {
            arguments = Bundle().apply { putInt(RATE_ARG, rate) }
        }
    }
}
