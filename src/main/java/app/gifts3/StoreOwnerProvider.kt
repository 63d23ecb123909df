/*
 * Turns an untyped producer into a ViewModel producer by casting its result, which throws if the
 * result is not a ViewModel.
 */
package app.gifts3

import androidx.lifecycle.ViewModel

internal class StoreOwnerProvider(private val provider: Function0<Any>): Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return provider.invoke() as ViewModel
    }
}
