/*
 * Draws one dropdown item per gender. Clicking an item reports its index and closes the menu by
 * clearing the shared expanded state.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ru.dalmenix.structures.enums.Gender
/**
 * Пункты выпадающего меню выбора пола.
 */
@Composable
fun ColumnScope.GenderDropdownContent(
    genders: List<Gender>,
    onSelect: (Int) -> Unit,
    expandedState: MutableState<Boolean>,
    keyMap: LinkedHashMap<Gender, Any>
) {
    // Only the index is reported; each item's content gets the whole list and the key map along
    // with that index.
    genders.forEachIndexed { index, _ ->
        DropdownMenuItem(
            onClick = {
                onSelect(index)
                expandedState.value = false
            },
            modifier = Modifier.fillMaxWidth(1.0f)
        ) {
            DropdownItemContent(
                genders = genders,
                index = index,
                keyMap = keyMap
            )
        }
    }
}
