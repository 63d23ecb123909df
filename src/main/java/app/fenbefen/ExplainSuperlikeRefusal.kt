/*
 * Emits an OpenVip action on the view model's effects flow.
 */
package app.fenbefen

import app.dramevia.ScreenAction

class ExplainSuperlikeRefusal(val vm: FenbefenMainViewModel) {
    suspend fun emitOpenVip() {
        vm.effects.emit(ScreenAction.OpenVip)
    }
}
