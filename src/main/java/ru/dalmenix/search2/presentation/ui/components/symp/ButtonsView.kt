/*
 * Shows two round buttons, skip and like, inside a classic Android view, and mirrors an externally
 * set progress value as synthetic presses on them. The host sets progress and registers click
 * callbacks. Each change of progress reruns an effect in Content that picks the like button for
 * non-negative values and the skip button for negative ones. The effect releases any press held on
 * the other button and asks makePress which press the chosen button should now hold. A held press
 * shrinks the button through the same interaction source that a real tap uses.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.presentation.ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import ud.ColorResources
import ud.StringResources

class ButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Both callbacks stay null until the host sets them, and a tap then does nothing beyond
     * setting isClicked.
     */
    private var skipClickCallback: (() -> Unit)? = null
    private var likeClickCallback: (() -> Unit)? = null

    /**
     * Set by a real tap on either button. While it is set, makePress gives up any press in the
     * 0.275 to 0.8 band, and it is cleared only when the magnitude of progress reaches 0.8.
     */
    private var isClicked = false

    /**
     * These hold the synthetic press currently shown on each button, so the same Press can later
     * be matched by a Release or Cancel.
     */
    private var likePress: PressInteraction.Press? = null
    private var skipPress: PressInteraction.Press? = null

    /**
     * This is backed by Compose state, so setting progress from outside recomposes Content and
     * restarts the LaunchedEffect keyed on it.
     */
    private val progressState = mutableFloatStateOf(0f)
    var progress: Float
        get() = progressState.floatValue
        set(value) {
            progressState.floatValue = value
        }

    fun setLikeClickCallback(callback: () -> Unit) {
        likeClickCallback = callback
    }

    fun setSkipClickCallback(callback: () -> Unit) {
        skipClickCallback = callback
    }

    @Composable
    private fun LikeButton(interactionSource: MutableInteractionSource) {
        // A press counts whether it comes from a finger on the overlay or from makePress, because
        // both use this interaction source. Either shrinks the button to 0.88 with an animation.
        val pressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            if (pressed) 0.88f else 1.0f, label = "scale"
        )
        val shadow = 4.dp
        val shadowColor = Color(0x99000000)

        Box(contentAlignment = Alignment.Center) {
            // Surface's own onClick is empty. It takes the shared interaction source so that it
            // shows the pressed state.
            Surface(
                onClick = {},
                modifier = Modifier
                    .scale(scale)
                    .shadow(
                        elevation = shadow,
                        shape = CircleShape,
                        clip = false,
                        ambientColor = shadowColor,
                        spotColor = shadowColor
                    )
                    .size(50.dp),
                shape = CircleShape,
                color = colorResource(ColorResources.likeButtonColor),
                interactionSource = interactionSource,
                content = { SecondIconContent() },
            )
            // This 62 dp overlay sits on top of the 50 dp Surface and receives the taps, giving a
            // larger touch area. It reports its presses to the shared source.
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .clickable(
                        // Disable internal ripple
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = stringResource(StringResources.buttonClickLabel),
                        role = Role.Button,
                        onClick = {
                            isClicked = true
                            likeClickCallback?.invoke()
                        }
                    )
            )
        }
    }

    @Composable
    private fun SkipButton(interactionSource: MutableInteractionSource) {
        val pressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            if (pressed) 0.88f else 1.0f, label = "scale"
        )
        val shadow = 4.dp
        val shadowColor = Color(0x99000000)

        Box(contentAlignment = Alignment.Center) {
            Surface(
                onClick = {},
                modifier = Modifier
                    .scale(scale)
                    .shadow(
                        elevation = shadow,
                        shape = CircleShape,
                        clip = false,
                        ambientColor = shadowColor,
                        spotColor = shadowColor
                    )
                    .size(50.dp),
                shape = CircleShape,
                color = Color.White,
                interactionSource = interactionSource,
                content = { FirstIconContent() },
            )
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .clickable(
                        // Disable internal ripple
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = stringResource(StringResources.buttonClickLabel),
                        role = Role.Button,
                        onClick = {
                            isClicked = true
                            skipClickCallback?.invoke()
                        }
                    )
            )
        }
    }

    /**
     * Returns the press the button should hold after this step, emitting any Press, Release or
     * Cancel needed to get there. Only the magnitude of progress matters, so both buttons share
     * the same bands.
     */
    private suspend fun makePress(
        interactionSource: MutableInteractionSource,
        middle: Offset,
        previousPress: PressInteraction.Press?
    ): PressInteraction.Press? {
        // Below 0.275 the button is at rest. For example, a progress of 0.1 releases a held press
        // and returns null.
        return if (abs(progress) < 0.275f) {
            if (previousPress != null) {
                interactionSource.emit(PressInteraction.Release(previousPress))
            }
            null
        } else if (abs(progress) < 0.8f) {
            if (!isClicked) {
                if (previousPress == null) {
                    PressInteraction.Press(middle).apply {
                        interactionSource.emit(this)
                    }
                } else {
                    previousPress
                }
            } else {
                // After a real tap, the synthetic press is cancelled rather than released and no
                // new one is started until isClicked is cleared.
                if (previousPress != null) {
                    interactionSource.emit(PressInteraction.Cancel(previousPress))
                }
                null
            }
        } else {
            // From 0.8 on, the press is cancelled instead of released. For example, going from 0.5
            // to 0.9 cancels the Press that was started at 0.5.
            if (previousPress != null) {
                interactionSource.emit(PressInteraction.Cancel(previousPress))
            }
            // Reaching this band is the only place the tap flag is reset, so synthetic presses can
            // resume on the next gesture.
            if (isClicked) {
                isClicked = false
            }
            null
        }
    }

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(bottom = 79.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // Remembered so the same source, and the press state collected from it, survives
                // recomposition. makePress emits into this exact instance.
                val skipInteractionSource = remember {
                    MutableInteractionSource()
                }

                SkipButton(skipInteractionSource)
                Spacer(modifier = Modifier.width(16.dp))
                val likeInteractionSource = remember {
                    MutableInteractionSource()
                }
                LikeButton(likeInteractionSource)

                val density = LocalDensity.current

                // The centre of the 50 dp Surface, used as the press position. At a density of 2
                // it is Offset(50f, 50f).
                val middle = with(density) {
                    Offset(25.dp.toPx(), 25.dp.toPx())
                }

                // Keyed on progress, so each new value cancels the previous run and starts a new
                // one. The press fields therefore carry state between runs.
                LaunchedEffect(progress) {
                    // A progress of exactly 0 takes this branch and drives the like button. For
                    // example, 0.5 holds a like press, and then -0.3 releases it and starts a skip
                    // press.
                    if (progress >= 0f) {
                        skipPress?.let { skipInteractionSource.emit(PressInteraction.Release(it)) }
                        skipPress = null
                        likePress = makePress(likeInteractionSource, middle, likePress)
                    } else if (progress <= 0f) {
                        likePress?.let { likeInteractionSource.emit(PressInteraction.Release(it)) }
                        likePress = null
                        skipPress = makePress(skipInteractionSource, middle, skipPress)
                    }
                }
            }
        }
    }
}
