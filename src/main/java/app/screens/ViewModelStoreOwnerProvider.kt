/*
 * Returns the ReceiverProvider's fragment, typed as the ViewModelStoreOwner it is.
 */
package app.screens

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    val provider: ReceiverProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
