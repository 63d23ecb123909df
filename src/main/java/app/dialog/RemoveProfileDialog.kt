/*
 * Shows the prompt to cancel profile removal and hands its unremove action to
 * RemoveProfileViewModel.removeProfile. The dialog observes the model's success and error events
 * from onCreate. On success it opens the left screen through TransitionManager and closes itself;
 * on error it only closes.
 */
package app.dialog

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.links.ServiceDelegate
import app.theme.ApplyAppTheme
import ru.dalmenix.search2.client.api.TaborError
import account.TransitionManager

internal class RemoveProfileDialog : BaseTransparentDialogFragment() {

    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    ///
    /// ViewModel
    ///
    private val viewModel: RemoveProfileViewModel by lazy {
        // ViewModelProvider(this) scopes the model to this fragment, so a request in flight keeps
        // its model across configuration changes.
        ViewModelProvider(this)[RemoveProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are registered in onCreate, with the fragment as lifecycle owner, before
        // drawContent can offer the button that starts the request.
        viewModel.errorEvent.observe(
            this,
            Observer(::onError)
        )
        viewModel.successEvent.observe(
            this,
            Observer(::onUnremove)
        )
    }

    @Composable
    override fun drawContent() {
        ApplyAppTheme {
            SaveCardContinuation(
                onDismiss = ::dismiss,
                onUnremove = viewModel::removeProfile
            )
        }
    }

    ///
    /// События из ViewModel
    ///
    private fun onUnremove(@Suppress("UNUSED_PARAMETER") result: Void?) {
        // Navigation happens before dismiss so that requireActivity is called while the fragment
        // is still attached. requireActivity throws otherwise.
        mTransition.openLeftScreen(requireActivity())
        dismiss()
    }

    private fun onError(@Suppress("UNUSED_PARAMETER") exception: TaborError) {
        dismiss()
    }
}
