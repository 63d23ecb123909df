/*
 * Handles a tap on a registration method. If nothing is in progress, it reports the choice with no
 * dismiss reason and then asks hideSheet to run an action built from onEvent and the chosen
 * method. While inProgress is true, taps do nothing.
 */
package app.auth.methodchoice

import androidx.compose.runtime.MutableState
import app.flow2.ActionRunnable
import messenger.MessengerSelectorClosing as MethodChoiceResult
import messenger.MessengerSelectorCloseMethod as SheetDismissReason
import ru.dalmenix.search2.data.enums.RegMethod

class RegMethodSelectedHandler(private val onMethodSelected: (MethodChoiceResult) -> Unit, private val hideSheet: (ActionRunnable) -> Unit, private val inProgress: MutableState<Boolean>, private val onEvent: (RegMethod) -> Unit): (RegMethod) -> Unit {
    override fun invoke(method: RegMethod) {
        if (!inProgress.value) {
            onMethodSelected(MethodChoiceResult(method, SheetDismissReason.None))
            hideSheet(ActionRunnable(1, onEvent, method))
        }
    }
}
