package photoviewer3

import androidx.compose.runtime.d2_2

class VisibilityAnimationLambda(
    val visible: Boolean,
    val shownState: d2_2<Boolean>,
    val animatable: p1.a2_2,
    val hiddenState: d2_2<Boolean>
) : suspend (zp.f0_2) -> Unit {
  override suspend fun invoke(coroutineScope: zp.f0_2) {
    // Shown targets 0 and hidden targets -1; each branch writes only its own flag.
    if (visible) {
      shownState.value = true
      animatable.r(0.0f)
    } else {
      hiddenState.value = false
      animatable.r(-1.0f)
    }
  }
}
