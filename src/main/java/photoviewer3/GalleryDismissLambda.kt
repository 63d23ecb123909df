package photoviewer3

import i3.y3_2
import androidx.compose.runtime.d2_2

class GalleryDismissLambda(
    val controller: l2.d0_2,
    val popup: y3_2?,
    val pendingShow: d2_2<Boolean>
) : suspend (zp.f0_2) -> Unit {
  override suspend fun invoke(coroutineScope: zp.f0_2) {
    // Clearing the flag after showing means each pending request is handled only once.
    if (pendingShow.value) {
      l2.d0_2.a(controller)
      popup?.show()
      pendingShow.value = false
    }
  }
}
