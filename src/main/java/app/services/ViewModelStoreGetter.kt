package app.services

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0

/**
 * Adapts ViewModelFactory to Function0 so FunctionViewModelFactory can call it. Each invoke calls
 * provider again.
 */
class ViewModelStoreGetter(private val provider: ViewModelFactory) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel = provider()
}
