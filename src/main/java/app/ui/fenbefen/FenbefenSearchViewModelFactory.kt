package app.ui.fenbefen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.SympathyKind

/**
 * Creates the FenbefenSearchViewModel of a vote screen: which cards it deals (mode), the profile
 * it leaves out of them (excludeId, null for none) and the application context it loads with.
 */
class FenbefenSearchViewModelFactory(
    private val mode: SympathyKind,
    private val excludeId: Long?,
    private val applicationContext: Context,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FenbefenSearchViewModel(mode, excludeId, applicationContext) as T
}
