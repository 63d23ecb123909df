/*
 * Supplies a view model by invoking the tagged callback; a non-ViewModel result fails the cast.
 */
package app.usertest.result

import androidx.lifecycle.ViewModel
import app.textfield.selection.TaggedCallback0

class ViewModelStoreProvider internal constructor(private val provider: TaggedCallback0) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return provider.invoke() as ViewModel
    }
}
