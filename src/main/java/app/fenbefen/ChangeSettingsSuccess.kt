/*
 * Emits an AskSearchReload action on the view model's effects flow.
 */
package app.fenbefen

import app.dramevia.ScreenAction

class ChangeSettingsSuccess(val vm: FenbefenMainViewModel) {
    suspend fun emitAskSearchReload() {
        vm.effects.emit(ScreenAction.AskSearchReload)
    }
}
