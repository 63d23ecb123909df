/*
 * Gets a ViewModel from an ActivityCallback by casting its untyped result; any other type throws.
 */
package app.compose.content

import androidx.lifecycle.ViewModel
import app.callbacks.ActivityCallback

class StoreProviderLambda(private val provider: ActivityCallback) : () -> ViewModel {
    override fun invoke(): ViewModel = provider.invoke() as ViewModel
}
