/*
 * Shows a full-width rounded card for an empty dialog list. Its text is three string resources
 * joined together, and only the middle part gets strong accent styling. A tap anywhere on the card
 * calls onClick. The background, text and border colours all come from the theme locals.
 */
package app.screens2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorsLocal
import app.theme.ThemeTypographyLocal
import mint.dating.R

@Composable
fun EmptyDialogsContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val prefix = stringResource(R.string.dialogs_empty_write_me_prefix)
    val middle = stringResource(R.string.service_write_me_text)
    val suffix = stringResource(R.string.dialogs_empty_write_me_suffix)

    // The prefix and suffix keep the Surface's default content style. Only the middle span takes
    // the text15StrongLarge style, with its colour replaced by the accent colour.
    val annotated = buildAnnotatedString {
        append(prefix)
        withStyle(
            ThemeTypographyLocal.current.text15StrongLarge.toSpanStyle()
                .copy(color = ThemeColorsLocal.current.accent)
        ) {
            append(middle)
        }
        append(suffix)
    }

    val shape = emptyDialogsCardShape
    // The modifier is clipped before clickable is applied, so the press ripple stays inside the
    // rounded corners. The same shape is passed to the Surface for its background and outline.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(onClick = onClick),
        shape = shape,
        color = ThemeColorsLocal.current.background,
        contentColor = ThemeColorsLocal.current.textPrimary,
        // The card gets an outline only in the light theme
        border = if (MaterialTheme.colors.isLight) {
            BorderStroke(borderWidth, ThemeColorsLocal.current.border)
        } else {
            null
        }
    ) {
        Text(text = annotated)
    }
}

private val borderWidth = 1.dp
private val emptyDialogsCardShape = RoundedCornerShape(16.dp)
