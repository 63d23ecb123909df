/*
 * Builds service-style settings entries. SettingsAction wraps ServiceItem in an elevated,
 * clickable card. ServiceItem lays out the icon, the title, an optional free caption and an
 * optional description. Titles and descriptions arrive as string resource ids and are resolved
 * during composition. CaptionText draws the rounded label used for the free mark.
 */
package app.ui6

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.AppThemes
import mint.dating.R

/**
 * The opt-in is required for the Surface overload that takes onClick, which is marked experimental
 * in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SettingsAction(
    iconRes: Int,
    text: Int,
    description: Int?,
    free: Boolean = false,
    onClick: () -> Unit,
) {
    // The same color goes to contentColorFor, so the content gets the theme's matching content
    // color. If the color is not a theme color, contentColorFor falls back to the current
    // LocalContentColor.
    val color = colorResource(id = R.color.tabor_services_item_background)
    // The Surface is always enabled and clickable; free only adds the caption to the title.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        shape = MaterialTheme.shapes.medium,
        color = color,
        contentColor = contentColorFor(color),
        elevation = 2.dp,
        content = {
            ServiceItem(
                iconRes = iconRes,
                description = description,
                text = text,
                free = free,
            )
        },
    )
}

/**
 * The icon in a 72dp square, then the title (with a "free" caption when [free] is set) and, under
 * it, the description at medium emphasis.
 */
@Composable
private fun ServiceItem(
    iconRes: Int,
    description: Int?,
    text: Int,
    free: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The fixed 72dp box centers a 28dp image, so titles line up whatever the artwork. The
        // image has a null description, so accessibility services read only the texts.
        Box(modifier = Modifier.size(72.dp), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(28.dp))
        }
        // The column takes the rest of the width. The 16dp end padding keeps text off the card
        // edge, because the row has no padding of its own.
        Column(modifier = Modifier.weight(1f).padding(end = 16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(text), style = AppThemes.shapeMedium.current.text16M)
                if (free) {
                    Spacer(modifier = Modifier.width(4.dp))
                    CaptionText(stringResource(R.string.service_free))
                }
            }
            if (description != null) {
                // No color is passed here, so the medium alpha applies unless the text14 style
                // sets its own color.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = stringResource(description), style = AppThemes.shapeMedium.current.text14)
                }
            }
        }
    }
}

@Composable
internal fun CaptionText(
    label: String,
) {
    // Background comes before padding, so the rounded fill also covers the 6dp side padding and
    // forms a pill. There is no vertical padding, so the height follows the caption line.
    Text(
        text = label,
        style = AppTheme.typography.captionRegular,
        color = colorResource(id = R.color.text_brand_2),
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.bg_brand_2_secondary),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 6.dp),
    )
}
