/*
 * Tells `onChanged` whether either the reaction state or the visibility state is true.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState

suspend fun ReactionsStateEffect(
    onChanged: (Boolean) -> Unit,
    reactionState: MutableState<Boolean>,
    visibilityState: MutableState<Boolean>
) {
    onChanged(reactionState.value || visibilityState.value)
}
