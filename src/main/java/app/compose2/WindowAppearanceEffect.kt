/*
 * Runs as a DisposableEffect body. It builds an insets controller for the view's window, chosen by
 * SDK level, and passes it isLightStatusBars. It returns a handle that passes
 * isLightNavigationBars on dispose.
 */
package app.compose2

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import l5.k3_2
import l5.r0_2
import l5.r3_2
import l5.u3_2

class WindowAppearanceEffect(
    private val view: View,
    private val isLightStatusBars: Boolean,
    private val isLightNavigationBars: Boolean
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Throws ClassCastException if the view's context is not itself an Activity.
        val activityObject = view.context as Activity
        val win = activityObject.window
        val helper = r0_2(view)
        val insetsController = if (Build.VERSION.SDK_INT >= 35)
            u3_2(win, helper)
        else
            if (Build.VERSION.SDK_INT >= 30) r3_2(win, helper)
            else k3_2(win, helper)
        insetsController.j(isLightStatusBars)
        return WindowAppearanceHandle(win, view, isLightNavigationBars)
    }
}
