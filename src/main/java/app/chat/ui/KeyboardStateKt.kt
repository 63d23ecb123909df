package app.chat.ui

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import ru.dalmenix.search2.core_ui.utils.findActivity
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider

/**
 * The soft keyboard's height over the screen's bottom (navigation bar excluded), as the keyboard
 * opens and closes. From API 30 on the window's insets and their animation feed it; an inset that
 * changes without an animation sets forceAnimation, so the caller animates the jump itself. Older
 * versions watch the activity's window through KeyboardHeightProvider.
 */
@Composable
fun rememberKeyboardState(): State<KeyboardState> {
    val state = remember { mutableStateOf(KeyboardState(0, true, false, 0.dp)) }
    // The height before an animation starts: a keyboard that was open is closing.
    val heightBeforeAnimation = remember { mutableIntStateOf(0) }
    val view = LocalView.current

    // Window insets animations are only available from API 30 on; older versions watch the activity instead
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        DisposableEffect(view) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                // Skipped while an IME animation runs, because the animation callback sets the height then.
                if (state.value.isAnimationFinished) {
                    state.value = state.value.copy(height = keyboardHeight(insets), forceAnimation = true)
                }
                insets
            }
            ViewCompat.setWindowInsetsAnimationCallback(view, object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    heightBeforeAnimation.intValue = state.value.height
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    // isAnimationFinished is false for the duration, so the insets listener leaves height alone.
                    state.value = state.value.copy(height = keyboardHeight(insets), isAnimationFinished = false, forceAnimation = false)
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    state.value = state.value.copy(
                        height = if (heightBeforeAnimation.intValue > 0) 0 else state.value.height,
                        isAnimationFinished = true,
                        forceAnimation = false,
                    )
                }
            })
            onDispose {
                ViewCompat.setOnApplyWindowInsetsListener(view, null)
                ViewCompat.setWindowInsetsAnimationCallback(view, null)
            }
        }
    } else {
        val activity = LocalContext.current.findActivity()
        DisposableEffect(activity) {
            // The provider needs an AppCompatActivity; the cast throws for any other host.
            val provider = KeyboardHeightProvider(activity as AppCompatActivity)
            provider.setKeyboardHeightObserver { height, _ ->
                state.value = state.value.copy(height = height, isAnimationFinished = true)
            }
            provider.start()
            onDispose { provider.close() }
        }
    }

    val density = LocalDensity.current
    // heightDp is derived here from the pixel height with the current density; the stored state is
    // not updated with it.
    return rememberUpdatedState(state.value.copy(heightDp = with(density) { state.value.height.toDp() }))
}

/** The keyboard's inset less the navigation bar's, never below 0. */
private fun keyboardHeight(insets: WindowInsetsCompat): Int =
    maxOf(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
