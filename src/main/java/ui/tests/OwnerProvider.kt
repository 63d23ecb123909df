/*
 * Adapts a producer lambda into a ViewModelStoreOwner supplier by casting its result.
 */
package ui.tests

import androidx.lifecycle.ViewModelStoreOwner
import app.compose2.ComposeLambda0

class OwnerProvider(val producer: ComposeLambda0) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
