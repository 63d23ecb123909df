package plates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

/**
 * The card of a profile block: its [content] in a column on the theme's card colour, with the
 * plate's corners, padded by [contentPadding].
 */
@Composable
fun CardPlate(
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppThemes.shapes.current.plate)
            .background(AppThemes.colors.current.cardBackground)
            .padding(contentPadding),
        content = content,
    )
}
