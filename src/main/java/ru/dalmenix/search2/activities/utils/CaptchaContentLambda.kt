/*
 * Lays out a captcha row in a ConstraintLayout: a Captcha composable showing the bitmap, with a
 * refresh IconButton to its right that calls onRefreshClicked. Each invocation writes
 * contentTracker, resets the shared scope, creates fresh refs and constraints, and calls
 * onHelpersChanged when the scope's helper hash changed during this pass.
 */
package ru.dalmenix.search2.activities.utils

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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class CaptchaContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val bitmap: Bitmap,
    private val onRefreshClicked: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Signals the layout that its content has been recomposed
        contentTracker.value = Unit
        // Read before reset so the later comparison can tell whether this pass changed the scope's
        // helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset comes before createRef, so each recomposition builds its refs in a cleared scope.
        scope.reset()
        val captchaRef = scope.createRef()
        val refreshRef = scope.createRef()

        Captcha(
            modifier = scope.constrainAs(
                Modifier,
                captchaRef,
                remember {
                    {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                }
            ),
            bitmap = bitmap
        )
        IconButton(
            modifier = scope.constrainAs(
                Modifier,
                refreshRef,
                remember(captchaRef) {
                    {
                        // Keyed on captchaRef, so the lambda is rebuilt when the ref changes; it
                        // places the button after the captcha's end, centered vertically on it.
                        start.linkTo(captchaRef.end)
                        centerVerticallyTo(captchaRef)
                    }
                }
            )
                .padding(start = 0.dp),
            onClick = remember(onRefreshClicked) { { onRefreshClicked() } },
            content = {
                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
            },
        )
        // SideEffect runs the callback only after composition succeeds, and only when the helpers
        // differ.
        if (helpersHashCode != scope.helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
