/*
 * Emits OpenSettings carrying the held AgeSettings on the view model's effects flow.
 */
package app.fenbefen

import app.dramevia.AgeSettings
import app.dramevia.ScreenAction

class GetSettingsSuccess(val vm: FenbefenMainViewModel, val settings: AgeSettings) {
    suspend fun emitOpenSettings() {
        vm.effects.emit(ScreenAction.OpenSettings(settings))
    }
}
