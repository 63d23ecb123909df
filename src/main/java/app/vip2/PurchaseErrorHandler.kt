/*
 * Handles a failed purchase step: it logs the message and throwable, shows an error through the
 * settings object unless the failure is a cancellation, and always calls the dismiss callback.
 */
package app.vip2

import actions.DismissCallback
import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CancellationException
import ru.dalmenix.search2.client.api.TaborError

internal class PurchaseErrorHandler(
    private val viewModel: VipBilling,
    private val onDismiss: DismissCallback,
) : (Activity, String, Throwable?) -> Unit {
    override fun invoke(activity: Activity, errorMessage: String, throwable: Throwable?) {
        Log.d("VipDataSource", errorMessage, throwable)
        // A null throwable is replaced by an Exception carrying the message before being wrapped.
        if (throwable !is CancellationException) viewModel.getSettings().showError(activity, TaborError.wrap(throwable ?: Exception(errorMessage)),)
        onDismiss.invoke()
    }
}
