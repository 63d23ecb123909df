/*
 * Shows a transparent dialog whose Compose content is drawn inside the app theme through
 * ComplaintRequestCallback. Cancelling it sends the parent a bundle with "extra.CANCELLED" set to
 * true. On creation it subscribes two observers to the view model's ratingSaved and errorEvent
 * streams, which react to the rating flow.
 */
package app.deleteprofile

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.dialog2.RateAppStarsViewModel
import app.links.ServiceDelegate
import app.links.deliverResultToParent
import app.listeners2.ComplaintRequestCallback
import account.TransitionManager

class DeleteProfileDialog2 :
    app.dialog.BaseTransparentDialogFragment() {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    val viewModel: RateAppStarsViewModel by viewModels()

    @Composable
    override fun drawContent() {
        app.theme.AppThemes.ApplyAppTheme(content = ComplaintRequestCallback(this))
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        deliverResultToParent(
            this,
            bundleOf(
                "extra.CANCELLED" to
                    true
            )
        )
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        // Passing this fragment as the lifecycle owner detaches both observers when it is
        // destroyed, so each creation registers a fresh pair.
        viewModel.ratingSaved.observe(
            this,
            RateResultObserver(this)
        )
        viewModel.errorEvent.observe(
            this,
            ErrorObserver(this)
        )
    }

    companion object
}
