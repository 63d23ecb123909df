/*
 * Dispose side of WindowAppearanceEffect: Compose calls dispose when the effect's keys change or
 * when it leaves the composition.
 */
package app.compose2

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import l5.k3_2
import l5.r0_2
import l5.r3_2
import l5.u3_2

class WindowAppearanceHandle(
    private val window: Window,
    private val view: View,
    private val isLightNavigationBars: Boolean
) : DisposableEffectResult {
    /**
     * Builds a fresh controller with the same SDK split as the effect and passes it
     * isLightNavigationBars.
     */
    override fun dispose() {
        val helper = r0_2(view)
        val insetsController = if (Build.VERSION.SDK_INT >= 35) {
            u3_2(window, helper)
        } else if (Build.VERSION.SDK_INT >= 30) {
            r3_2(window, helper)
        } else {
            k3_2(window, helper)
        }
        insetsController.j(isLightNavigationBars)
    }
}
