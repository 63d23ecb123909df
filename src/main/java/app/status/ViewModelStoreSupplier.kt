/*
 * Casts the supplier's result to ViewModel for the fragment's factory; a result that is not a
 * ViewModel throws ClassCastException.
 */
package app.status

import androidx.lifecycle.ViewModel
import app.chat.ui.ChatLambdaSupplier

class ViewModelStoreSupplier(private val ownerProvider: ChatLambdaSupplier) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ownerProvider() as ViewModel
    }
}
