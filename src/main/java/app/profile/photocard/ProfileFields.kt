/*
 * Compose pieces for a profile row: a label, a value text and, for clickable rows, a trailing
 * chevron. Large font scales stack the label above the value; otherwise they sit side by side at
 * 45/55 width weights. The row's hint is shown as the label and its subtitle becomes the value's
 * fallback hint.
 */
package app.profile.photocard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.isLargeFontScale
import mint.dating.R

@Composable fun ProfileFieldLabel(text: String, modifier: Modifier) {
    Text(text = text, modifier = modifier, color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.text16)
}

@Composable fun ProfileFieldRow(
    title: String?,
    hint: String?,
    subtitle: String?,
    onClick: (() -> Unit)?,
) {
    val rowModifier = Modifier.fillMaxWidth()
    // The row is clickable only when onClick is set; its end padding then drops from 16 to 8 dp,
    // beside the chevron.
    Row(
        modifier = (if (onClick != null) rowModifier.clickable(role = Role.Button, onClick = onClick) else rowModifier)
            .padding(vertical = 12.dp)
            .padding(start = 16.dp, end = if (onClick == null) 16.dp else 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank label is left out, which also makes the value multiline.
        val isHintEmpty = hint == null || hint.isBlank()
        if (isLargeFontScale()) {
            // Label above the value
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                if (!isHintEmpty) ProfileFieldLabel(hint, modifier = Modifier.fillMaxWidth())
                ProfileFieldEditor(
                    text = title,
                    isStacked = true,
                    isMultiline = isHintEmpty,
                    modifier = Modifier.fillMaxWidth(),
                    hint = subtitle,
                    onClick = onClick,
                )
            }
        } else {
            // Label and value side by side
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no label, the value's weight alone takes the full row width.
                if (!isHintEmpty) ProfileFieldLabel(hint, modifier = Modifier.weight(45f))
                ProfileFieldEditor(
                    text = title,
                    isStacked = false,
                    isMultiline = isHintEmpty,
                    modifier = Modifier.weight(55f),
                    hint = subtitle,
                    onClick = onClick,
                )
            }
        }
        if (onClick != null) {
            Spacer(Modifier.width(2.dp))
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_20),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalAppColors.current.iconTint,
            )
        }
    }
}

/**
 * Emits nothing when the value is empty and the row is not clickable, so such a row shows only its
 * label.
 */
@Composable fun ProfileFieldEditor(
    text: String?,
    isStacked: Boolean,
    isMultiline: Boolean,
    modifier: Modifier,
    hint: String?,
    onClick: (() -> Unit)?,
) {
    // An empty field that cannot be edited shows nothing
    if (onClick == null && text.isNullOrEmpty()) return
    // Only the first character is uppercased, and this is recomputed only when text changes; for
    // example, "london" becomes "London".
    val capitalized = remember(text) { text?.replaceFirstChar { it.uppercase() } }
    // Fallback order is the capitalized value, then the hint, then the default string resource.
    val valueOrHint = if (!capitalized.isNullOrEmpty()) capitalized else if (!hint.isNullOrEmpty()) hint else stringResource(R.string.edit_profile_info_no_filled_hint)

    // Empty values use the hint color and text16, while filled values use text16M unless
    // multiline. Side-by-side single-line values align right and stop at 2 lines with an ellipsis.
    // Stacked or multiline values align left, and multiline values have no line limit.
    Text(
        text = valueOrHint,
        modifier = modifier,
        color = if (text?.isNotEmpty() == true) LocalAppColors.current.textPrimary else LocalAppColors.current.textHint,
        textAlign = if (isMultiline || isStacked) TextAlign.Left else TextAlign.Right,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (isMultiline) Int.MAX_VALUE else 2,
        style = if (text?.isNotEmpty() == true) if (isMultiline) LocalAppTypography.current.text16 else LocalAppTypography.current.text16M else LocalAppTypography.current.text16,
    )
}
