/*
 * Shows the character-trait chips in the profile editor, with the option array chosen by the
 * profile's gender, and writes the picked traits back into the profile. The selection is seeded
 * from info.characterInfo, and each tap goes through toggle together with an edited flag. The save
 * banner is enabled only while that flag and config.canSave are both true. It gets one lambda that
 * passes the selection to onChangeSelection and another that passes it to onSaveSelection.
 * buildSelectionState stores the whole merged selection rather than a single value.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.buildSelection
import app.ui.copyOf
import app.ui.merge
import app.ui.toCheckedList
import app.ui.composables.ChipsConfig
import app.ui.composables.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.SaveInfoBanner
import app.ui.composables.ScrollIndicator
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

@Composable
fun renderCharacterInfo(config: FormConfig) {
    val info = config.data
    InfoText(stringResource(R.string.edit_profile_info_character))

    // This has no key, so a rebuilt selection does not reset it, and an edit stays recorded after
    // new data arrives.
    val selected = remember { mutableStateOf(false) }
    val resources = LocalResources.current

    // The available options depend on the profile's gender
    val items = remember(resources, info.gender) {
        // Gender.Male gets the male array, and any other Gender value gets the female array.
        val resId = if (info.gender == Gender.Male) {
            R.array.profile_info_character_info_male
        } else {
            R.array.profile_info_character_info_female
        }
        // A change of resources or gender creates a new state here, and because its value is a key
        // below, the selection is then rebuilt.
        mutableStateOf(toCheckedList(resources.getStringArray(resId), true))
    }

    // Keyed on items.value and info.characterInfo, so the selection is rebuilt from
    // info.characterInfo whenever the option list or the stored values are replaced.
    val selection = remember(items.value, info.characterInfo) {
        mutableStateOf(buildSelection(items.value, info.characterInfo))
    }

    Box(
        modifier = config.modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val scrollState = rememberScrollState()
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            ChipsRow(
                ChipsConfig(items = copyOf(items.value),
                    selectedIndexes = selection.value,
                    header = stringResource(R.string.edit_profile_info_select_any),
                    handler = { index -> toggle(selection, selected, config, index) })
            )
        }
        ScrollIndicator(scrollState, Modifier.matchParentSize())
    }

    val canSave = selected.value && config.canSave
    // The first lambda hands the current selection to onChangeSelection, and the trailing lambda
    // hands it to onSaveSelection.
    SaveInfoBanner(canSave, { onChangeSelection(config, selection.value) }) {
        onSaveSelection(config, selection.value)
    }
}

fun buildSelectionState(
    items: MutableState<List<Pair<Int, String>>>,
    selection: MutableState<List<Int>>,
    config: FormConfig
): ProfileInfoVO {
    val info = config.data
    val updated = merge(items.value, selection.value)
    // The whole merged list replaces characterInfo without the empty-selection fallback that
    // buildActivityState applies.
    return info.copy(characterInfo = updated)
}
