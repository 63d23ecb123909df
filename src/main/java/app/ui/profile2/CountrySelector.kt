/*
 * Shows a country picker as a scrollable list of selectable rows. First it resolves which id
 * counts as selected. Then it reorders the list so that id and idSecond come first, and keeps the
 * user's pick in local state. onSave receives the picked entry once the user accepts the save
 * banner.
 */
package app.ui.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composables.InfoText
import app.ui.composables.SelectableRow
import app.ui.composables.SaveInfoBanner
import app.ui.composables.ScrollIndicator
import mint.dating.R
import ru.dalmenix.structures.IdNameData

@Composable
fun ColumnScope.CountrySelector(
    idFirst: Int,
    idSecond: Int,
    list: List<IdNameData>,
    onSave: (IdNameData) -> Unit
){
    InfoText(stringResource(R.string.profile_day_configuration_country))

    val selectedID = remember(list, idFirst, idSecond) {
        // The first id found wins, in this order: idFirst, then idSecond, then the first entry,
        // else 0. For example, if idFirst 5 is absent and idSecond 7 is present, the result is 7.
        // An empty list gives 0.
        list.firstOrNull { it.id == idFirst }?.id ?: list.firstOrNull { it.id == idSecond }?.id ?: list.firstOrNull()?.id ?: 0
    }

    // Selected entry first, then the second preferred one, then the rest in original order
    val selectedArray = remember(idSecond, list, selectedID) {
        val first = list.firstOrNull { it.id == selectedID }
        // The id check stops the same entry from being placed twice when idSecond is itself the
        // selected id.
        val second = list.firstOrNull { it.id != selectedID && it.id == idSecond }

        buildList<IdNameData> {
            if (first != null) { add(first) }
            if (second != null) { add(second) }
            // Filtering by id drops every entry sharing those ids, so duplicate ids appear only
            // once, at the top.
            addAll(list.filter { it.id != first?.id && it.id != second?.id })
        }
    }

    // Keyed on selectedID, so a change in the inputs resets the local pick to the resolved
    // default.
    var selected by remember(selectedID) { mutableIntStateOf(selectedID) }

    Box(
        modifier = Modifier.fillMaxWidth()
            .weight(1f, fill = false)
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            selectedArray.forEach {
                SelectableRow(
                    text = it.name,
                    isSelected = selected == it.id,
                    onClick = {
                        selected = it.id
                    }
                )
            }
        }
        ScrollIndicator(scrollState, Modifier.matchParentSize())
    }


    // The banner shows only after a row click has changed the pick, so the lookup below searches
    // ids taken from selectedArray itself.
    SaveInfoBanner(
        isSaveVisible = selected != selectedID,
        onAccept = {
            onSave(selectedArray.first { it.id == selected })
        }
    )
}
