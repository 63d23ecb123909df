package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import mint.dating.R

@Composable
internal fun SettingsAction(
    icon: Int,
    countNotViewedExtraItems: Int,
    oldPrice: Int?,
    isEnabled: Boolean = false,
    onClick: () -> Unit,
) {
    // Surface, contentColorFor and elevation all use this one background color.
    val color = colorResource(id = R.color.tabor_services_item_background)
    // The Surface is always enabled and clickable. isEnabled reaches only the inner item and does
    // not gate clicks.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        shape = MaterialTheme.shapes.medium,
        color = color,
        contentColor = contentColorFor(color),
        elevation = 2.dp,
        content = {
            ServiceItemComposable(
                icon = icon,
                countNotViewedExtraItems = countNotViewedExtraItems,
                oldPrice = oldPrice,
                isEnabled = isEnabled,
            )
        },
    )
}

@Composable
internal fun CaptionText(
    label: String,
) {
    // Background comes before padding, so the rounded pill also covers the 6 dp side padding.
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
