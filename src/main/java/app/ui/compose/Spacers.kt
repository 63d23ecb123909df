package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Empty gap of [height] between the items of a column.
 */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}

/**
 * Empty gap of [height] dp between the items of a column.
 */
@Composable
fun VerticalSpacer(height: Int) {
    VerticalSpacer(height.dp)
}

/**
 * Empty gap of [width] between the items of a row.
 */
@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}

/**
 * Empty gap of [width] dp between the items of a row.
 */
@Composable
fun HorizontalSpacer(width: Int) {
    HorizontalSpacer(width.dp)
}
