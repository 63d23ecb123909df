/*
 * Draws the method list with a remembered handler that is rebuilt only when onMethodSelected,
 * hideSheet or onEvent change; inProgress is not a key, so the handler keeps the MutableState it
 * was first built with.
 */
package app.auth.methodchoice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.flow2.ActionRunnable
import app.layout.DialogSurfaceScope
import messenger.MessengerSelectorClosing as MethodChoiceResult
import ru.dalmenix.search2.data.enums.RegMethod

@Composable
fun DialogSurfaceScope.CodeMethodChoiceBottomSheet(title: String, methods: List<RegMethod>, onMethodSelected: (MethodChoiceResult) -> Unit, onEvent: (RegMethod) -> Unit, inProgress: MutableState<Boolean>, hideSheet: (ActionRunnable) -> Unit) {
    val handler = remember(onMethodSelected, hideSheet, onEvent) { RegMethodSelectedHandler(onMethodSelected, hideSheet, inProgress, onEvent) }
    methodChoiceScreen(title, methods, handler)
}
