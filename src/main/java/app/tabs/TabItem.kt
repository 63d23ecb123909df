package app.tabs

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Draw TabItem according to specified parameters and onClick callback
 */
@Composable
fun drawTab(
    label: String,
    selected: Boolean,
    unselectedTextStyle: TextStyle,
    selectedTextStyle: TextStyle,
    counter: Int?,
    counterStyle: TextStyle,
    onClick: () -> Unit
) = Tab(
    selected = selected,
    onClick = onClick,
    content = {
        drawTabContent(label, selected, unselectedTextStyle, selectedTextStyle, counter, counterStyle)
    }
)
