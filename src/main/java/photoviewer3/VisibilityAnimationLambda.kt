/*
 * Coroutine body: if visible, sets shownState to true and calls animatable.r with 0; otherwise
 * sets hiddenState to false and calls it with -1.
 */
package photoviewer3

import androidx.compose.runtime.MutableState

class VisibilityAnimationLambda(
    val visible: Boolean,
    val shownState: MutableState<Boolean>,
    val animatable: p1.a2_2,
    val hiddenState: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
    if (visible) {
      shownState.value = true
      animatable.r(0.0f)
    } else {
      hiddenState.value = false
      animatable.r(-1.0f)
    }
  }
}
