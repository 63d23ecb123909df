/*
 * Handles the complaint dialog's result like the content variant, but a cancel does nothing and a
 * sent complaint dispatches ComplaintUser without ignoring the user. It also wraps the card
 * payment content in AppTheme.
 */
package app.photoviewer

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import app.billing.cards.CloudsCardPaymentFragment
import mint.dating.R
import app.photoviewer.PhotoViewerAction.ComplaintUser
import ru.dalmenix.search2.dao.ComplaintReason
import app.theme.AppTheme
class ComplaintResultLambda(private val owner: PhotoViewerFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, data: Bundle) {
        val isCanceled = data.getBoolean("IS_CANCELED_EXTRA", false)
        // A cancel returns before the reason or comment is read, so no toast is shown and no
        // action is sent.
        if (isCanceled) return

        val reason = data.getSerializable("REASON_DATA") as? ComplaintReason
        val comment = data.getString("COMMENT_DATA")

        if (reason != null) {
            Toast.makeText(owner.requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_LONG).show()
            val action = ComplaintUser(reason, comment)
            owner.viewModel.onAction(action)
        }
    }
}

@Composable
fun CloudsCardPaymentThemedContent(owner: CloudsCardPaymentFragment) {
    AppTheme {
        CloudsCardPaymentContent(owner)
    }
}
