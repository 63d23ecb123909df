package app.chat.ui

import android.content.Context
import android.os.Build
import android.view.View
import app.util.k8_2
import app.sheet.f3_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r0_2

@Suppress("UNCHECKED_CAST")
fun rememberKeyboardState(composer: o_2): MutableState<KeyboardState> {
    // The slot holds the empty marker only before the first store, so the state is created once
    // and reused on later recompositions.
    var remembered = composer.G()
    val empty = o_2.a_2.a
    if (remembered === empty) {
        remembered = cj.c_2.i(KeyboardState(0, true, false, e4.h_2(0f)))
        composer.x(remembered)
    }
    val keyboardState = remembered as MutableState<KeyboardState>
    val rememberedHeight = composer.G()
    val keyboardHeightTracker = (if (rememberedHeight === empty) f3_2.b(0, composer) else rememberedHeight) as b2_2
    val view = composer.r(i3.t0_2.f_4) as View

    // Window insets animations are only available from API 30 on; older versions watch the activity instead
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        composer.Y(105093829)
        val viewChanged = composer.I(view)
        var listener = composer.G()
        // The listener is replaced when the view differs from the last composition, and is created
        // on the first run.
        if (viewChanged || listener === empty) {
            listener = ChatLambda(view, keyboardState, keyboardHeightTracker, 0)
            composer.x(listener)
        }
        r0_2.c(view, listener as (Any?) -> Any?, composer)
        composer.S()
    } else {
        composer.Y(107422642)
        val activity = k8_2.c(composer.r(i3.t0_2.b_5) as Context)
        val key = Unit
        val activityChanged = composer.I(activity)
        var listener = composer.G()
        if (activityChanged || listener === empty) {
            listener = KeyboardHeightEffect(activity, keyboardState)
            composer.x(listener)
        }
        r0_2.c(key, listener as (Any?) -> Any?, composer)
        composer.S()
    }

    val localDensity = composer.r(i3.j2_2.h_4) as e4.d_2
    // heightDp is derived here from the pixel height with the current density; the stored state is
    // not updated with it.
    return cj.c_2.j(keyboardState.value.copy(heightDp = localDensity.z1(keyboardState.value.height)), composer)
}
