/*
 * Runnable that, when run, reads the fragment's view model at that moment along with the profile
 * id, and launches SympathyProfileCoroutine in viewModelScope, so the work lives as long as the
 * view model.
 */
package app.fenbefen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType

class SympathyLaunchRunnable(private val fragment: BaseFenbefenFragment, private val profile: ProfileData, private val sympathyType: SympathyType) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        val id = profile.id
        viewModel.viewModelScope.launch(block = SympathyProfileCoroutine(sympathyType, viewModel, id))
    }
}
