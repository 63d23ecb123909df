/*
 * Passes the current tab's ordinal to stateHolder.v and does nothing when currentTab is null.
 */
package app.fenbefen

import app.dramevia.FenbefenNewMainUiState
import o0.y0_2

class SympathyMainScreenUpdate(val state: FenbefenNewMainUiState, val stateHolder: y0_2) {
    suspend fun update() {
        state.currentTab?.run { stateHolder.v(this.ordinal) }
    }
}
