/*
 * Casts the lambda's result to ViewModel; any other result throws ClassCastException.
 */
package fragment.lambdas

import androidx.lifecycle.ViewModel

class ViewModelStoreProvider(val provider: () -> Any) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return provider() as ViewModel
    }

}
