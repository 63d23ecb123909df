package app.fenbefen

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Ends a superlike purchase of [viewModel]: success and failure both clear its purchasing flag. A
 * cancelled request counts as a failure without an error.
 */
class BuySuperLikesCallback(private val viewModel: FenbefenMainViewModel) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        viewModel.onSuperlikePurchaseFinished(null, true)
    }

    override fun onFailure(taborError: TaborError) {
        viewModel.onSuperlikePurchaseFinished(taborError, false)
    }

    override fun onCancel() {
        viewModel.onSuperlikePurchaseFinished(null, false)
    }
}
