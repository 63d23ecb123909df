/*
 * Modifier helpers for conditional chaining, a padded circular click target and a rounded drop
 * shadow.
 */
package app.ui.html

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.ButtonSpacing

fun Modifier.applyIf(
    condition: Boolean,
    block: Modifier.() -> Modifier,
): Modifier =
    if (condition) {
        // block runs on a fresh Modifier, so it cannot see this chain; its result is appended
        // after it.
        then(block(Modifier))
    } else {
        this
    }

/**
 * Clipping before clickable keeps the press feedback inside the circle, and padding after
 * clickable makes the 8 by 4 dp padding part of the clickable area.
 */
fun Modifier.clickableWithPadding(onClick: () -> Unit): Modifier =
    clip(CircleShape)
        .clickable(
            role = Role.Button,
            onClick = onClick,
        ).padding(PaddingValues(horizontal = 8.dp, vertical = 4.dp))

fun defaultClickablePadding(): Modifier =
    Modifier.dropShadow(RoundedCornerShape(ButtonSpacing.spacingMedium)) {
        radius = 8f
    }

fun Modifier.thenIf(
    condition: Boolean,
    modifier: Modifier,
): Modifier = if (condition) then(modifier) else this
