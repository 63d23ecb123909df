/*
 * Builds a tappable row with a radio button at its start and optional text beside it. Tapping
 * either the row or the button sends the inverted checked value to onCheckedChange. Both use one
 * interaction source, so a press shows the button's tinted ripple.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components.selects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.TintRippleTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Always Checkbox
 */
@Composable
fun RadioLabel(
    checked: Boolean,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row draws no indication of its own, but it shares the button's interaction source, so a
    // press anywhere on the row drives the button's ripple.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onClick = { onCheckedChange(!checked) }
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        if (text != null) {
            // The 42 dp start padding keeps the text clear of the radio button, which sits at the
            // start edge of the same box.
            Text(
                text = text,
                modifier = Modifier.padding(start = 42.dp),
                style = MaterialTheme.typography.body2.verticalAlignment()
            )
        }
        // The ripple is tinted with the primary color at 0.18 alpha, and the system dark-theme
        // flag is passed into the configuration.
        CompositionLocalProvider(
            LocalRippleConfiguration provides TintRippleTheme(
                MaterialTheme.colors.primary, 0.18f
            ).getConfiguration(isSystemInDarkTheme()),
        ) {
            // Both click paths send !checked, so the button changes only when the caller
            // recomposes with the new value.
            RadioButton(
                selected = checked,
                onClick = { onCheckedChange(!checked) },
                enabled = enabled,
                interactionSource = interactionSource,
                colors = RadioButtonDefaults.colors(MaterialTheme.colors.primary)
            )
        }
    }
}
