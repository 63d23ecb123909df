/*
 * Shows an age picker for the profile. Ages are paired with their display names and shown as
 * single-select chips in a scrollable box. The pick is kept in local state and only reaches the
 * caller through onSave when the user accepts the save banner.
 */
package app.ui.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.composables.InfoText
import app.ui.composables.ItemHeader
import app.ui.composables.ChipsConfig
import app.ui.composables.SaveInfoBanner
import app.ui.composables.ScrollIndicator
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup

@Composable
fun ColumnScope.AgeSelector(
    isMale: Boolean,
    agesList: List<AgeGroup>,
    ageNamesList: List<String>,
    ageSelected: AgeGroup,
    onSave: (AgeGroup) -> Unit
){
    InfoText(stringResource(if(isMale){R.string.profile_day_configuration_male_age}else{R.string.profile_day_configuration_female_age}))

    // zip stops at the shorter list, so 4 ages with 3 names give only 3 chips.
    val mapped = remember(agesList, ageNamesList) {
        agesList.zip(ageNamesList)
    }

    // Keyed on ageSelected, so a new saved value from the caller resets the local choice.
    var selected by remember(ageSelected) { mutableStateOf(ageSelected) }

    // This is -1 when the current choice is not among the paired ages, for example when its name
    // is missing.
    val selectedIndex = mapped.indexOfFirst { it.first == selected }


    // With weight and fill = false, the box takes no more than its content but never more than the
    // remaining space, so the banner below stays on screen.
    Box(
        modifier = Modifier.fillMaxWidth()
            .weight(1f, fill = false)
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // A -1 index becomes an empty selection rather than an invalid chip index.
            ItemHeader(
                config = ChipsConfig(
                    values = mapped.map { it.second },
                    selectedIndexes = selectedIndex.takeIf { it >= 0 }?.let { listOf(it) } ?: emptyList(),
                    onSelect = {
                        selected = mapped[it].first
                    }
                )
            )
        }
        ScrollIndicator(scrollState, Modifier.matchParentSize())
    }

    // The banner appears only while the local choice differs from the value passed in, and
    // accepting it hands that choice to onSave.
    SaveInfoBanner(
        isSaveVisible = selected != ageSelected,
        onAccept = {
            onSave(selected)
        }
    )
}
