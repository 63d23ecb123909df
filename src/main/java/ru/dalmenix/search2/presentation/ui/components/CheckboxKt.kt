/*
 * Draws a checkbox with an optional text label, and the whole box is one clickable area. A tap on
 * the box or on the icon button reports the negated state through onCheckedChange. Both use one
 * interaction source, so pressing anywhere on the box shows press feedback on the icon.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.presentation.ui.toAppTextStyle

import resources.DrawableResources

import ripple.ColoredRippleTheme

/**
 * The caller owns the checked state. Nothing here stores it, so the icon changes only when the
 * caller passes a new value after onCheckedChange.
 */
@Composable
fun CheckboxLabel(
    checked: Boolean,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) = Box(
    modifier = Modifier.then(modifier).clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = Role.Checkbox,
        onClick = { onCheckedChange(!checked) }
    ),
    contentAlignment = Alignment.h()
) {
    // The label text gets a 40 dp start inset. With no label, the box holds only the icon button.
    label?.also { text ->
        Text(
            text = text,
            modifier = Modifier.padding(start = 40.dp),
            style = MaterialTheme.typography.b().toAppTextStyle()
        )
    }

    // The icon's press ripple gets its colour from the theme through ColoredRippleTheme. This
    // applies only inside this provider.
    CompositionLocalProvider(
        LocalRippleTheme provides ColoredRippleTheme(MaterialTheme.colors.j(), 0.18f)
    ) {
        // This button shares the box's interaction source, so a tap on the label also shows the
        // ripple here. The box itself draws no indication.
        IconToggleButton(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            interactionSource = interactionSource
        ) {
            Icon(
                painter = painterResource(id = if (checked) DrawableResources.checkboxChecked else DrawableResources.checkboxUnchecked),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = when {
                    // The checked state wins over the theme. Unchecked icons use a darker grey
                    // when the system is in dark theme and a lighter grey otherwise.
                    checked -> Color.f()
                    isSystemInDarkTheme() -> Color(0xFF848484)
                    else -> Color(0xFFBDBDBD)
                },
            )
        }
    }
}
