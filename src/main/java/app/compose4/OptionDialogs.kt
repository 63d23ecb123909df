/*
 * Presents a list of string options in a bottom sheet. OptionsDialog passes onDismiss to
 * AppBottomSheet and places OptionsSheet inside it, which shows a centred heading over a lazy
 * list. Each row is built by OptionItemContent, which marks the row whose index equals
 * selectedIndex and reports clicks with that index. OptionItem draws a pill row whose colours and
 * toggle follow selected. ChoiceRow is a separate clickable row that swaps its label when
 * selected.
 */
package app.compose4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.HorizontalSpacer
import app.ui.compose.VerticalSpacer
import app.theme.LocalAppShapes
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.ui.controls.ToggleRow
import app.actions2.AppBottomSheet

/**
 * Shows selectedTitle instead of title when selected. The clip comes before clickable so the
 * ripple stays inside the large shape. Setting enabled to false disables taps but does not change
 * how the row looks.
 */
@Composable
fun ChoiceRow(
    title: String,
    selectedTitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.shapeLarge)
            .clickable(enabled = enabled, onClick = onClick),
        shape = LocalAppShapes.current.shapeLarge,
        color = LocalThemeColors.current.appTheme,
    ) {
        Text(
            text = if (selected) selectedTitle else title,
            modifier = Modifier.padding(16.dp),
            color = LocalThemeColors.current.text,
        )
    }
}

/**
 * A selectedIndex outside 0 until items.size leaves every row unselected.
 */
@Composable
fun OptionsSheet(
    title: String,
    items: ArrayList<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = LocalThemeColors.current.text,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.heading,
        )
        // The same 20 dp separates the heading from the list and pads the list's bottom; rows are
        // 8 dp apart.
        val spacing = 20.dp
        VerticalSpacer(spacing)
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = spacing),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A single OptionItemContent holds the list, the selected index and the callback for
            // all rows; the lazy list calls it with each index from 0 to items.size - 1.
            val itemContent = OptionItemContent(items, selectedIndex, onSelect)
            // ItemIndexNoOp returns null for every index, so all rows share one content type.
            items(items.size, contentType = ItemIndexNoOp(items)) { index -> itemContent(index) }
        }
    }
}

@Composable
fun OptionsDialog(
    title: String,
    items: ArrayList<String>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
    onOptionSelected: (Int) -> Unit
) {
    // onOptionSelected is passed on unchanged, so choosing an option does not call onDismiss here.
    AppBottomSheet(onDismiss) {
        OptionsSheet(title, items, selectedIndex, onOptionSelected)
    }
}

/**
 * Pill-shaped option row where tapping the row or its toggle calls onClick.
 */
@Composable
fun OptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Both the fill and the 1 dp border switch between the theme's selected and unselected
    // colours.
    val background = if (selected) {
        LocalThemeColors.current.selectedBackground
    } else {
        LocalThemeColors.current.unselectedBackground
    }
    val border = if (selected) {
        LocalThemeColors.current.selectedBorder
    } else {
        LocalThemeColors.current.unselectedBorder
    }
    // The clip comes before background and border so the fill is pill-shaped and the tap ripple
    // stays inside the circle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(background)
            .border(1.dp, border, CircleShape)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There is only a leading 16 dp gap; the weighted text takes the remaining width and
        // pushes the toggle to the end.
        HorizontalSpacer(16.dp)
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = LocalThemeColors.current.text,
            style = LocalCustomTypography.current.body,
        )
        // Drops the toggle's boolean argument and is remembered per onClick, so the lambda stays
        // stable.
        val onToggle = remember(onClick) { { _: Boolean -> onClick() } }
        // The toggle shows selected but never changes it itself; toggling calls onClick, and the
        // caller's next selected value decides its state.
        ToggleRow(
            checked = selected,
            text = null,
            spacing = 0.dp,
            enabled = true,
            onCheckedChange = onToggle,
        )
    }
}
