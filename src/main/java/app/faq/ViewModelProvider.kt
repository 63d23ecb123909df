package app.faq

import androidx.lifecycle.ViewModel

// Создаёт вью модель через CacheHolder
class ViewModelProvider(val source: CacheHolder) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The cast only succeeds if the CacheHolder type returns a ViewModel, as type 0 does.
        return source() as ViewModel
    }
}
