/*
 * Runs one of three one-argument handlers chosen by kind, casting target, payload and the argument
 * to the types that branch needs. Nothing checks the casts, so a kind used with the wrong objects
 * throws ClassCastException.
 */
package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment
import androidx.compose.runtime.MutableState
import app.purchases.SupportMethod
import app.state.componentSetValue
import app.dramevia.SympathyAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import yads.ty0
import yads.u66
import yads.vq0

// One callback class for three handlers; kind selects which one runs
public class SupportCallback(public val kind: Int, public val target: Any, public val payload: Any): Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when(kind) {
      // Kind 0: p1 is the page number. The scroll is launched in the target scope, and the call
      // returns at once.
      0 -> {
        (target as CoroutineScope).launch(block = ScrollToPageCoroutine(payload as SupportFragment, p1 as Int))
        return Unit
      }
      1 -> {
        // Kind 1 forwards the three values to ty0.a and returns its result.
        return ty0.a(target as vq0, payload as Function1<Any?, Any?>, p1 as u66)
      }
      else -> {
        // Any other kind: p1 is the chosen SupportMethod. The sheet is hidden before onAction
        // reports that it closed.
        val onAction = target as (SympathyAction) -> Unit
        val sheetVisible = payload as MutableState<Boolean>
        val method = p1 as SupportMethod
        sheetVisible.componentSetValue(false)
        onAction.invoke(SympathyAction.SuperlikeSheetClosedAction(method))
        return Unit
      }
    }
  }
}
