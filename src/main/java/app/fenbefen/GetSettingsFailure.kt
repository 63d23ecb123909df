/*
 * Sends the stored TaborError to the view model's effects, wrapped in ShowError.
 */
package app.fenbefen

import app.dramevia.ScreenAction
import ru.dalmenix.search2.client.api.TaborError

class GetSettingsFailure(val vm: FenbefenMainViewModel, val error: TaborError) {
    suspend fun emitError() {
        vm.effects.emit(ScreenAction.ShowError(error))
    }
}
