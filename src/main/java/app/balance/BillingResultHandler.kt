/*
 * Acts as one of two callbacks, chosen by kind. Kind 0 reads a purchase result Bundle for a
 * BillingFragment and always reloads its view model; when AFTER_SUCCESSFUL_PURCHASE is set, it
 * first raises two counters and marks the purchase completed. Any other kind draws the photo
 * viewer's content inside AppTheme.
 */
package app.balance

import android.os.Bundle
import app.base.BaseFragment
import app.photoviewer.FeedPhotoViewerFragment
import app.photoviewer.PhotoViewerContent
import app.theme.AppTheme

// kind 0: purchase result of the balance screen; otherwise: themed content of the photo viewer.
class BillingResultHandler(val fragment: BaseFragment, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val billingFragment = fragment as BillingFragment
                val bundle = second as Bundle
                val isSuccessfulPurchase = bundle.getBoolean("AFTER_SUCCESSFUL_PURCHASE", false)
                if (isSuccessfulPurchase) {
                    val viewModel = billingFragment.viewModel
                    // The pre-increment raises the counter before l receives it: with
                    // purchaseCount 0, the event gets 1 and the count stays 1. refreshCount below
                    // works the same way.
                    viewModel.purchaseEvent.l(++viewModel.purchaseCount)
                    viewModel.purchaseCompleted = true
                    viewModel.refreshEvent.l(++viewModel.refreshCount)
                    viewModel.reload()
                } else {
                    // Without the flag, only reload runs; the counters and purchaseCompleted are
                    // left as they are.
                    billingFragment.viewModel.reload()
                }
                Unit
            }
            else -> {
                val photoViewerFragment = fragment as FeedPhotoViewerFragment
                val composer = first as p1.o_2
                val changed = second as Int
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    AppTheme(
                        false,
                        null,
                        z1.j_2.c(-815536636, composer, PhotoViewerContent(0, photoViewerFragment)),
                        composer,
                        384,
                        3
                    )
                } else {
                    composer.P()
                }
                Unit
            }
        }
    }
}
