/*
 * Coroutine body that, if pendingShow is set, calls l2.d0_2.a on the controller, shows the popup
 * if present, then clears pendingShow so that running it again does nothing.
 */
package photoviewer3

import i3.y3_2
import androidx.compose.runtime.MutableState

class GalleryDismissLambda(
    val controller: l2.d0_2,
    val popup: y3_2?,
    val pendingShow: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
    if (pendingShow.value) {
      l2.d0_2.a(controller)
      popup?.show()
      pendingShow.value = false
    }
  }
}
