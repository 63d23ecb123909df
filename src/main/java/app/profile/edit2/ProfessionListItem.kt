/*
 * Draws one profession row from the filtered list and handles its click. A click drops focus from
 * the search field and stores the row's id as the working selection. It marks a change as pending
 * only when that id differs from the saved profession, so picking the saved one again hides the
 * banner.
 */
package app.profile.edit2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.form.FormConfig
import app.ui.composables.SelectableRow

@Composable
internal fun ProfessionListItem(
    index: Int,
    items: State<List<Pair<Int, String>>>,
    selection: MutableIntState,
    formState: FormConfig,
    focusManager: FocusManager,
    pendingState: MutableState<Boolean>
) {
    val title = items.value[index].second
    val itemId = items.value[index].first
    val isSelected = itemId == selection.intValue
    SelectableRow(
        title,
        isSelected,
        {
            focusManager.clearFocus()
            selection.intValue = items.value[index].first
            pendingState.value = selection.intValue != formState.data.profession
        }
    )
}
