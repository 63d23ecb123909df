/*
 * Handles the result of the photo viewer's complaint dialog and builds the Compose content for the
 * card payment screen. If the dialog was cancelled, it sends IgnoreUser. Otherwise, when a
 * ComplaintReason came back, it shows a toast and sends ComplaintUserAndIgnore with the optional
 * comment. The payment content collects the view model state and passes callbacks to
 * CloudsCardPaymentScreen.
 */
package app.photoviewer

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.billing.cards.CloudsCardPaymentFragment
import app.billing.cards.CloudsCardPaymentScreen
import collect.collectAsState
import mint.dating.R
import app.photoviewer.PhotoViewerAction.ComplaintUserAndIgnore
import app.photoviewer.PhotoViewerAction.IgnoreUser
import ru.dalmenix.search2.dao.ComplaintReason

class ComplaintResultContentLambda(private val owner: PhotoViewerFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, data: Bundle) {
        val isCanceled = data.getBoolean("IS_CANCELED_EXTRA", false)
        if (isCanceled) {
            owner.viewModel.onAction(IgnoreUser)
            return
        }

        val reason = data.getSerializable("REASON_DATA") as? ComplaintReason
        val comment = data.getString("COMMENT_DATA")

        // A missing reason, or one that is not a ComplaintReason, ends the call silently with no
        // toast and no action, even if a comment is present.
        if (reason != null) {
            Toast.makeText(owner.requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_LONG).show()
            owner.viewModel.onAction(ComplaintUserAndIgnore(reason, comment))
        }
    }
}

@Composable
fun CloudsCardPaymentContent(owner: CloudsCardPaymentFragment) {
    val viewModel = owner.viewModel
    val state = collectAsState(viewModel.state).value
    val uiConfig = viewModel.uiConfig
    // These lambdas are remembered with owner or viewModel as the key, so the screen receives the
    // same instances across recompositions. The refresh and request lambdas are rebuilt on every
    // recomposition.
    val onNavigateBack = remember(owner) { { owner.navigateBack() } }
    val onLoadCards = remember(viewModel) { { viewModel.loadCards() } }
    val onDismissError = remember(viewModel) { { viewModel.clearListError() } }
    CloudsCardPaymentScreen(state, uiConfig, { owner.onRefresh(it) }, { owner.onRequest(it) }, onNavigateBack, onLoadCards, onDismissError)
}
