/*
 * Supplies the colour timeline for keyframes(): over 1050 ms the colour runs from burstColor at 0
 * to burstColorAlt at 350, holds until 450, and is back at burstColor by 650.
 */
package app.superlike2

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.Color

class BurstKeyframes : (KeyframesSpec.KeyframesSpecConfig<Color>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Color>) {
        keyframes.durationMillis = 1050
        with(keyframes) {
            SuperlikeBurst.burstColor at 0 using SuperlikeBurst.easeOut
            SuperlikeBurst.burstColorAlt at 350
            // The easing set here applies to the segment that starts at 450.
            SuperlikeBurst.burstColorAlt at 450 using SuperlikeBurst.easeInOut
            SuperlikeBurst.burstColor at 650
        }
    }
}
