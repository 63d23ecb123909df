/*
 * Coroutine body that sets enabledState to true only when both flags are set and the controller
 * reports a non-empty list or a true flag; it never sets the state back to false.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.repositories.PhotoRepository

class EnableSubmitLambda(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val controller: z6.c_2<PhotoRepository.Comment>,
    val enabledState: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
    if (isEnabled && isLoading) {
      if (controller.d().e.isNotEmpty() || controller.e().c.a) {
        enabledState.value = true
      }
    }
  }
}
