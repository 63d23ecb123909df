/*
 * Emits the held TaborError as a ShowError action on the view model's effects.
 */
package app.fenbefen

import app.dramevia.ScreenAction
import ru.dalmenix.search2.client.api.TaborError

class ChangeSettingsFailure(val vm: FenbefenMainViewModel, val error: TaborError) {
    suspend fun emitError() {
        vm.effects.emit(ScreenAction.ShowError(error))
    }
}
