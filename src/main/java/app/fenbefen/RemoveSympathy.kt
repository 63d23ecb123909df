/*
 * Deletes the sympathy with profileId through the view model's repository and turns any thrown
 * exception into a ShowError effect.
 */
package app.fenbefen

import app.dramevia.ScreenAction
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.SympathyType

class RemoveSympathy(val type: SympathyType, val vm: FenbefenMainViewModel, val profileId: Long) {
    suspend fun removeSympathy() {
        try {
            // Only YouLike and Mutual delete anything; every other type does nothing.
            when (type) {
                SympathyType.YouLike -> vm.fenbefenRepo.deleteSympathyYouLiked(profileId)
                SympathyType.Mutual -> vm.fenbefenRepo.deleteSympathyMutual(profileId)
                else -> Unit
            }
        } catch (e: Exception) {
            vm.effects.emit(ScreenAction.ShowError(TaborError(e.message)))
        }
    }
}
