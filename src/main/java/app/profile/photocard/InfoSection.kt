/*
 * Draws one card-styled section of profile fields: a header from statRow with the title, icon and
 * an optional total, then a ProfileFieldRow per field with dividers between them, and
 * EmptyPlaceholder when the list has no items. The header total is computed from the same data
 * list during this composition, so header and rows are built from the same items.
 */
package app.profile.photocard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.profile.ProfileFieldItem
import placeholder.EmptyPlaceholder
import app.theme.AppThemes

@Composable
fun InfoSection(
    title: String,
    icon: Painter,
    data: List<ProfileFieldItem>,
    showTotalIfAny: Boolean,
) {
    val colors = AppThemes.localColors.current
    val radius = AppThemes.localShapes.current.card

    // The background is painted with the card shape before clipping, so the fill and the clipped
    // children share one rounded outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.cardBackground, radius)
            .clip(radius),
    ) {
        // Any child that reads LocalContentColor gets the primary text colour unless it sets its
        // own.
        CompositionLocalProvider(LocalContentColor provides colors.textPrimary) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Sum of the weights of the fields that are still empty, null when there is nothing to add
                val total = if (showTotalIfAny) {
                    var sum = 0f
                    for (row in data) {
                        if (row.value.isNullOrEmpty()) {
                            sum += row.qty
                        }
                    }
                    // Example: two rows with qty 2 and 3 whose value is null or empty give 5f; if
                    // every row has a value, the sum stays 0f and takeIf turns it into null.
                    sum.takeIf { it > 0f }
                } else null

                statRow(title, icon, Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 8.dp), total)

                data.forEachIndexed { idx, row ->
                    if (row.value.isNullOrEmpty() && row.total == null) return@forEachIndexed
                    ProfileFieldRow(row.value, row.label, row.icon, row.total)
                    if (idx != data.lastIndex) {
                        Divider(color = colors.divider)
                    }
                }

                if (data.isEmpty()) {
                    EmptyPlaceholder(modifier = Modifier)
                }
            }
        }
    }
}
