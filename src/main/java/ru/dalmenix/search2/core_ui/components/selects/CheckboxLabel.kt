/*
 * Draws a checkbox or radio-style toggle with an optional label, where a tap on the label area or
 * on the icon reports the inverted checked state. The outer Box and the IconToggleButton share one
 * interaction source, so a press anywhere in the Box also drives the button's ripple, tinted with
 * the primary color by the provided ripple configuration. The `circle` and `checked` flags choose
 * which of the four drawables is shown.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components.selects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.TintRippleTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Holds no state of its own: the caller must store the value passed to onCheckedChange and feed it
 * back as `checked`, or the icon never changes.
 */
@Composable
fun CheckboxLabel(
    checked: Boolean,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.body2,
    iconSpacing: Dp = 8.dp,
    interactionSource: MutableInteractionSource = remember {MutableInteractionSource()},
    circle: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit),
) {
    // The Box click has no indication of its own, so only the button's ripple shows, and it sends
    // `!checked`, the same value the toggle button sends when tapped directly.
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Checkbox,
        ) { onCheckedChange(!checked) },
        contentAlignment = Alignment.CenterStart
    ) {
        // The label sits in the same Box as the icon, offset by 32 dp plus iconSpacing, so with
        // the default 8 dp the text starts 40 dp from the start edge.
        if (text != null) {
            Text(
                text = text,
                style = style.verticalAlignment(),
                modifier = Modifier.padding(start = 32.dp + iconSpacing)
            )
        }
        // Only the toggle button inside this provider gets the ripple, with an alpha of 0.18 while
        // pressed and the current dark-theme flag applied.
        CompositionLocalProvider(
            LocalRippleConfiguration provides TintRippleTheme(
                color = MaterialTheme.colors.primary,
                pressedAlpha = 0.18f,
            ).getConfiguration(isSystemInDarkTheme())
        ) {
            IconToggleButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                interactionSource = interactionSource
            ) {
                // Color.Unspecified leaves the checked drawables in their own colors, while
                // unchecked icons are tinted with the gray resource.
                Icon(
                    painter = if (circle) {
                        painterResource(
                            id = if (checked) {
                                R.drawable.ic_circle_radio_checked
                            } else {
                                R.drawable.ic_circle_radio_unchecked
                            }
                        )
                    } else {
                        painterResource(
                            id = if (checked) {
                                R.drawable.ic_checkbox_selected
                            } else {
                                R.drawable.ic_checkbox
                            }
                        )
                    },
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (checked) Color.Unspecified else colorResource(id = R.color.v3_gray700)
                )
            }
        }
    }
}
