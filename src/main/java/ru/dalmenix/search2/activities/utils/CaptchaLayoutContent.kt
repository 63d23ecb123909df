package ru.dalmenix.search2.activities.utils

import Z3.g

import android.graphics.Bitmap

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

/**
 * Composes the captcha image with a refresh button pinned to its right edge.
 */
class CaptchaLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val bitmap: Bitmap,
    private val onRefreshClicked: () -> Unit
) {

    @Composable
    fun Content() {
        // Writing this state invalidates CaptchaMeasurePolicy, which reads it during measurement.
        contentTracker.value = Unit.apply { }
        // Only an Unknown source is replaced; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRef so that references are rebuilt from scratch on every
        // composition.
        scope.reset()
        val captchaImageRef = scope.createRef()
        val refreshButtonRef = scope.createRef()
        val captchaImageStart: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start)
        }
        Captcha(modifier = with(scope) { Modifier.constrainAs(captchaImageRef, captchaImageStart) }, bitmap = bitmap)
        val constrainAs =
            with(scope) {
                // Remembered per captchaImageRef so the constraint lambda is reused while the
                // reference stays the same.
                Modifier.constrainAs(refreshButtonRef, remember(captchaImageRef) {
                    {
                        start.linkTo(captchaImageRef.end)
                        top.linkTo(captchaImageRef.top)
                        bottom.linkTo(captchaImageRef.bottom)
                    }
                })
            }.padding(start = 0.dp)
        IconButton(onClick = { onRefreshClicked() }, modifier = constrainAs) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }

        SideEffect {
            // The clone keeps this snapshot apart from later changes to the scope's container.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first run, start and end are seeded with the same snapshot and nothing is
            // sent; later runs go to the channel.
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                end.value = start.value
                return@SideEffect
            }
            channel.trySend(rawConstraintSet)
        }
    }
}
