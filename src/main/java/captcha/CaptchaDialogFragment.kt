package captcha

import account.TransitionManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseComposeDialog
import app.links.ServiceDelegate
import app.theme.AppThemes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError

/**
 * Диалог с CAPTCHA-проверкой.
 */
class CaptchaDialogFragment : BaseComposeDialog() {

    private val viewModel: CaptchaViewModel by viewModels()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each code waits until the view is resumed before its text is shown and the dialog
            // dismissed; collectLatest drops a code still waiting when a newer one arrives.
            viewModel.errors.collectLatest { code ->
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    transitionManager.showFragmentErrorText(this@CaptchaDialogFragment, TaborError.wrap(code))
                    dismiss()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A sent event only dismisses the dialog, with the same wait for the resumed state.
            viewModel.sentEvents.collectLatest {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    dismiss()
                }
            }
        }
    }

    @Composable
    override fun drawContent() {
        AppThemes.ApplyAppTheme {
            DialogContentV2()
        }
    }
}
