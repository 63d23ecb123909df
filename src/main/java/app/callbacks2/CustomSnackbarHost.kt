/*
 * Shows the snackbar currently held by a Material3 SnackbarHostState and dismisses it when its
 * timeout runs out. CustomSnackbarHost reads currentSnackbarData, restarts a timer effect whenever
 * that value changes, and cross-fades one snackbar into the next at the bottom of its box.
 * SnackbarContent draws a single snackbar and adds an icon, a title and a close button only when
 * the visuals are CustomSnackbarVisuals. The action text and the close button call back into
 * SnackbarData, which completes the pending showSnackbar call.
 */
package app.callbacks2

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import photo.upload.CustomSnackbarVisuals
import app.compose2.WordIconButton
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.ui.compose.HorizontalSpacer
import kotlinx.coroutines.delay
import mint.dating.R

@androidx.compose.runtime.Composable
public fun CustomSnackbarHost(
    hostState: androidx.compose.material3.SnackbarHostState,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    val current = hostState.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current

    // Keying on current cancels the previous timer when a new snackbar arrives and starts a fresh
    // one; when current is null the effect does nothing.
    androidx.compose.runtime.LaunchedEffect(current) {
        if (current != null) {
            // Long.MAX_VALUE marks Indefinite as "never auto-dismiss", so the checks below use it
            // to skip both the accessibility adjustment and the delay.
            var duration = when (current.visuals.duration) {
                androidx.compose.material3.SnackbarDuration.Short -> 4000L
                androidx.compose.material3.SnackbarDuration.Long -> 10000L
                androidx.compose.material3.SnackbarDuration.Indefinite -> Long.MAX_VALUE
            }

            val hasAction = current.visuals.actionLabel != null
            // The accessibility service may lengthen the timeout from the user's settings;
            // controls are reported only when an action label exists.
            if (duration != Long.MAX_VALUE && accessibilityManager != null) {
                duration = accessibilityManager.calculateRecommendedTimeoutMillis(
                    duration,
                    containsIcons = true,
                    containsText = true,
                    containsControls = hasAction
                )
            }

            // For example, a Short snackbar with no accessibility manager waits 4000 ms and then
            // dismisses. An Indefinite one stays until the user acts on it or closes it.
            if (duration != Long.MAX_VALUE) {
                kotlinx.coroutines.delay(duration)
                current.dismiss()
            }
        }
    }

    androidx.compose.foundation.layout.Box(
        contentAlignment = androidx.compose.ui.Alignment.BottomCenter,
        modifier = modifier.fillMaxWidth()
    ) {
        // Animating on the data itself lets the old snackbar fade out even when the new state is
        // null, because the null branch draws nothing.
        androidx.compose.animation.AnimatedContent(
            targetState = current,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = androidx.compose.ui.Alignment.BottomCenter,
            label = "custom_snackbar_animation"
        ) { data ->
            if (data != null) {
                SnackbarContent(data = data)
            }
        }
    }
}

@androidx.compose.runtime.Composable
fun SnackbarContent(
    data: androidx.compose.material3.SnackbarData,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    val visuals = data.visuals
    // Plain SnackbarVisuals still show their message and action, but with no icon or title and
    // with the close button hidden.
    val customVisuals = visuals as? CustomSnackbarVisuals
    val iconRes = customVisuals?.icon
    val title = customVisuals?.title
    val showClose = customVisuals?.isShowClose ?: false
    val message = visuals.message
    val actionLabel = visuals.actionLabel

    val colors = LocalThemeColors.current
    val typography = LocalCustomTypography.current

    val shape = RoundedCornerShape(16.dp)

    // The first padding is a margin outside the rounded background, and the second padding is the
    // inner spacing inside it.
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = colorResource(R.color.v3_gray900),
                shape = shape
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        if (iconRes != null) {
            androidx.compose.material3.Icon(
                painter = androidx.compose.ui.res.painterResource(id = iconRes),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(24.dp),
                tint = colors.icon
            )
            HorizontalSpacer(12.dp)
        }

        // The weight makes the text column take all remaining width, which pushes the close button
        // to the trailing edge.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.weight(1f)
        ) {
            if (title != null) {
                androidx.compose.material3.Text(
                    text = title,
                    color = colors.text,
                    style = typography.text14M
                )
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(2.dp))
            }
            androidx.compose.material3.Text(
                text = message,
                color = colors.text,
                style = typography.text14
            )

            if (actionLabel != null) {
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
                androidx.compose.material3.Text(
                    text = actionLabel,
                    color = colors.accent,
                    fontSize = 14.sp,
                    modifier = androidx.compose.ui.Modifier.clickable {
                        // performAction completes the waiting showSnackbar call with
                        // ActionPerformed.
                        data.performAction()
                    }
                )
            }
        }

        if (showClose) {
            HorizontalSpacer(12.dp)
            WordIconButton(
                androidx.compose.ui.res.painterResource(id = R.drawable.ic_close),
                androidx.compose.ui.res.stringResource(R.string.base_close),
                colors.close,
                { data.dismiss() },
            )
        }
    }
}
