/*
 * Exposes the soft keyboard height, in pixels and dp, as Compose state. On API 30 and up, an
 * insets listener and an insets animation callback on the current view both write one shared
 * KeyboardState, using the IME bottom inset minus the navigation bar inset. On older versions a
 * KeyboardHeightProvider attached to the activity reports the height instead. Every listener is
 * removed when the composable leaves composition.
 */
package ru.dalmenix.search2.core_ui.components.chat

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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider

@Composable
fun keyboardHeightAsState(): State<KeyboardState> {
    // Shared by all callbacks; each update replaces it with a copy so readers recompose.
    val state = remember { mutableStateOf(KeyboardState()) }
    // Height captured when an insets animation starts, read again in onEnd.
    val lastHeight = remember { mutableIntStateOf(0) }
    val contentView = LocalView.current
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        DisposableEffect(contentView) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
                val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Example: IME bottom 900 and navigation bar 120 give 780; IME 0 and navigation
                // bar 120 clamp to 0.
                val height = max(0, keyboard.bottom - navigation.bottom)
                // Applies inset changes only while isAnimationFinished is true; onProgress sets it
                // to false and onEnd sets it back to true.
                if (state.value.isAnimationFinished) {
                    state.value = state.value.copy(height = height, isAnimationFinished = true)
                }
                insets
            }
            // DISPATCH_MODE_STOP keeps the insets animation from being dispatched to this view's
            // children.
            ViewCompat.setWindowInsetsAnimationCallback(contentView, object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    val height = max(0, keyboard.bottom - navigation.bottom)
                    // Writes each animation frame's height and marks the animation as running, so
                    // the insets listener skips its updates until onEnd.
                    state.value = state.value.copy(height = height, isAnimationFinished = false)
                    return insets
                }

                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    super.onPrepare(animation)
                    lastHeight.intValue = state.value.height
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    // A keyboard open at the start (for example 780) is taken as closing, so the
                    // height ends at 0. From 0, the last frame's height is kept.
                    val height = if (lastHeight.intValue > 0) 0 else state.value.height
                    state.value = state.value.copy(height = height, isAnimationFinished = true)
                    super.onEnd(animation)
                }
            })
            onDispose {
                ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
                ViewCompat.setWindowInsetsAnimationCallback(contentView, null)
            }
        }
    } else {
        // Информация о клавиатуре на более старых версиях андроида
        val context = LocalContext.current
        // The cast below requires this to be an AppCompatActivity; any other type throws
        // ClassCastException.
        val activity = context.getActivity()
        DisposableEffect(Unit) {
            val keyboardHeightProvider = KeyboardHeightProvider(activity as AppCompatActivity)
            // The orientation is ignored, and isAnimationFinished is not changed on this path.
            keyboardHeightProvider.setKeyboardHeightObserver { height, orientation ->
                state.value = state.value.copy(height = height)
            }
            keyboardHeightProvider.start()
            onDispose { keyboardHeightProvider.close() }
        }
    }
    val density = LocalDensity.current
    // Converts the pixel height with the current density, so 780 px at density 3 gives 260 dp.
    return rememberUpdatedState(state.value.copy(heightDp = with(density) { state.value.height.toDp() }))
}
