/*
 * Handles a superlike sheet close method by first calling setBooleanState(false) on target, then
 * wrapping the method in SuperlikeSheetClosed for callback.
 */
package app.fenbefen

import app.dramevia.SympathyAction
import app.superlike.SuperlikeSheetCloseMethod
import androidx.compose.runtime.d2_2

class MethodCallback(val callback: (SympathyAction) -> Unit, val target: d2_2): (SuperlikeSheetCloseMethod) -> Unit {
    override fun invoke(p1: SuperlikeSheetCloseMethod) {
        target.setBooleanState(false)
        callback.invoke(SympathyAction.SuperlikeSheetClosed(p1))
    }
}
