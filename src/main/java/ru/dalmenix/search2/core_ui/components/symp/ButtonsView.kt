/*
 * Shows a skip button and a like button as circles near the bottom of a Compose view that is
 * hosted in the classic view system, and lets outside code mirror a signed progress value onto
 * them. Each write to progress restarts an effect that drives the like button for positive values
 * and the skip button for negative ones. It does this by emitting synthetic press interactions
 * into the same interaction source the button reads its pressed scale from. makePress chooses,
 * from the magnitude of progress, whether to start, keep, cancel or release that press, while a
 * real tap runs the registered callback and blocks synthetic presses until the magnitude next
 * reaches 0.8.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components.symp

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
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.setValue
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
import ru.dalmenix.search.R
import kotlin.math.abs

/**
 * The JvmOverloads constructor supplies the usual one-, two- and three-argument View constructors,
 * so the view can be created from code or from XML layouts.
 */
class ButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Press that makePress last emitted on the like source, or null; it is kept so the same press
     * can later be cancelled or released instead of new presses piling up.
     */
    private var likePress: PressInteraction.Press? = null
    /**
     * Same role as likePress, for the skip source.
     */
    private var skipPress: PressInteraction.Press? = null
    /**
     * Signed value set from outside; as snapshot state, every write restarts the LaunchedEffect in
     * Content. For example, 0.5 presses like and -0.5 presses skip.
     */
    var progress by mutableFloatStateOf(0f)
    /**
     * Set by either button's click handler; while true, magnitudes from 0.275 up to 0.8 cancel
     * instead of pressing. Only makePress's branch for magnitudes of 0.8 or more clears it.
     */
    private var isProgressInvalid = false

    /**
     * Null until a setter is called; a tap with no callback set still marks progress invalid.
     */
    private var likeCallback: (() -> Unit)? = null
    private var skipCallback: (() -> Unit)? = null

    @Composable
    override fun Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .padding(bottom = 79.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered so the source survives recomposition; the effect below emits into it
                // and the button reads it, which is how synthetic presses reach the button's
                // scale.
                val skipInteractionSource = remember { MutableInteractionSource() }
                SkipButton(skipInteractionSource)
                Spacer(modifier = Modifier.width(16.dp))
                val likeInteractionSource = remember { MutableInteractionSource() }
                LikeButton(likeInteractionSource)

                val density = LocalDensity.current
                // Press position at the middle of the 50dp circle, converted to pixels because
                // Offset is measured in pixels.
                val centerOffset = with(density) { Offset(25.dp.toPx(), 25.dp.toPx()) }
                // Restarted on every change of progress, cancelling the previous run. A progress
                // of exactly 0 takes the first branch, so only the like source is updated then;
                // each branch first releases the other button's held press.
                LaunchedEffect(progress) {
                    when {
                        progress >= 0 -> {
                            skipPress?.let { skipInteractionSource.emit(PressInteraction.Release(it)) }
                            skipPress = null
                            likePress = makePress(likeInteractionSource, centerOffset, likePress)
                        }
                        progress <= 0 -> {
                            likePress?.let { likeInteractionSource.emit(PressInteraction.Release(it)) }
                            likePress = null
                            skipPress = makePress(skipInteractionSource, centerOffset, skipPress)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun LikeButton(interactionSource: MutableInteractionSource) {
        // Pressed is true both for real touches on the clickable box and for presses emitted by
        // makePress, since both use this source; the shrink to 0.88 is animated.
        val isPressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(targetValue = if (isPressed) {
            0.88f
        } else {
            1.0f
        }, label = "scale")
        Box(contentAlignment = Alignment.Center) {
            // This disabled Surface only draws the circle and scales with the shared source;
            // touches are handled by the larger 62dp box laid over it, which has no indication, so
            // no ripple is drawn.
            Surface(
                onClick = {},
                modifier = Modifier
                    .scale(scale)
                    .shadow(
                        elevation = 4.dp,
                        shape = CircleShape,
                        ambientColor = Color.Black.copy(alpha = 0.6f),
                        spotColor = Color.Black.copy(alpha = 0.6f)
                    )
                    .size(50.dp),
                enabled = false,
                shape = CircleShape,
                color = colorResource(id = R.color.base_color_primary),
                interactionSource = interactionSource,
            ) {}
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = stringResource(id = R.string.fenbefen_search_like),
                        role = Role.Button
                    ) {
                        // Marking progress invalid keeps the ongoing progress from pressing a
                        // button again after a tap, until its magnitude reaches 0.8.
                        isProgressInvalid = true
                        likeCallback?.invoke()
                    }
            )
        }
    }

    /**
     * Mirrors LikeButton with a white circle, the skip label and skipCallback.
     */
    @Composable
    fun SkipButton(interactionSource: MutableInteractionSource) {
        val isPressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            targetValue = if (isPressed) {
                0.88f
            } else {
                1.0f
            },
            label = "scale"
        )
        Box(contentAlignment = Alignment.Center) {
            Surface(
                onClick = {},
                modifier = Modifier
                    .scale(scale)
                    .shadow(
                        elevation = 4.dp,
                        shape = CircleShape,
                        ambientColor = Color.Black.copy(alpha = 0.6f),
                        spotColor = Color.Black.copy(alpha = 0.6f)
                    )
                    .size(50.dp),
                enabled = false,
                shape = CircleShape,
                color = Color.White,
                interactionSource = interactionSource,
            ) {}
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = stringResource(id = R.string.fenbefen_search_skip),
                        role = Role.Button
                    ) {
                        isProgressInvalid = true
                        skipCallback?.invoke()
                    }
            )
        }
    }

    /**
     * Returns the press to remember for this source, or null when none should be held. Below 0.275
     * in magnitude it cancels any held press; from 0.275 to under 0.8 it emits one press or keeps
     * the held one, unless progress is invalid, in which case it cancels; at 0.8 or more it
     * releases the held press and clears the invalid flag. For example, 0.3 then 0.6 emits one
     * Press and keeps it, while a later 0.85 emits its Release and a later 0.1 emits Cancel.
     */
    private suspend fun makePress(
        interactionSource: MutableInteractionSource,
        centerOffset: Offset,
        press: PressInteraction.Press?
    ) = when {
        abs(progress) < 0.275f -> {
            if (press == null) {
                null
            } else {
                interactionSource.emit(PressInteraction.Cancel(press))
                null
            }
        }
        abs(progress) < 0.8f -> {
            if (!isProgressInvalid) {
                if (press == null) {
                    val newPress = PressInteraction.Press(centerOffset)
                    interactionSource.emit(newPress)
                    newPress
                } else {
                    press
                }
            } else {
                if (press != null) {
                    interactionSource.emit(PressInteraction.Cancel(press))
                }
                null
            }
        }
        else -> {
            // Release rather than Cancel ends the press when the magnitude reaches the top of the
            // range.
            if (press != null) {
                interactionSource.emit(PressInteraction.Release(press))
            }
            if (isProgressInvalid) {
                isProgressInvalid = false
            }
            null
        }
    }

    /**
     * Replaces any earlier callback; it runs on a tap of the like button, after isProgressInvalid
     * is set.
     */
    fun setLikeClickCallback(callback: () -> Unit) {
        likeCallback = callback
    }

    /**
     * Replaces any earlier callback; it runs on a tap of the skip button, after isProgressInvalid
     * is set.
     */
    fun setSkipClickCallback(callback: () -> Unit) {
        skipCallback = callback
    }
}
