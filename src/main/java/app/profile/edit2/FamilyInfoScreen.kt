/*
 * Renders the family part of the profile editor and keeps one list of selected chip indexes per
 * group in Compose state, seeded from config.data. Each chip tap writes its own group's state and
 * then calls onFamilySelected. That routine sets the shared isValid flag and sends a ProfileInfoVO
 * from buildFamilyState to config.onChange. The save banner calls the same builder, so onChange
 * and onSave both merge the current three selections into config.data the same way.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import mint.dating.R
import profileform.EditType
import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.composables.ChipsConfig
import profileui.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.ItemList
import profileui.SaveInfoBanner
import ru.dalmenix.structures.enums.Gender
import selections.toSelection
import selectionvalues.toSingleValue

/**
 * Family section of the profile editor: the relations / family / children
 * chip groups plus the save banner. The three groups live inside one
 * [ItemList]; [FormConfig.editType] picks which group is selected. Every
 * selection is reported through [FormConfig.onChange] right away.
 */
@Composable
fun FamilySection(config: FormConfig) {
    val profile = config.data
    InfoText(title = stringResource(R.string.edit_profile_info_family_short))

    // Remembered without a key, so it keeps its value across recompositions. It starts false,
    // which keeps the save banner hidden until the first chip tap.
    val isValid = remember { mutableStateOf(false) }
    // Keyed on profile, so a new profile value re-seeds this selection and drops unsaved taps. The
    // single stored value is wrapped in a one-element list before toSelection turns it into the
    // index list that the chips use.
    val relationsState = remember(profile) { mutableStateOf(listOf(profile.relations).toSelection()) }
    val familyState = remember(profile) { mutableStateOf(listOf(profile.family).toSelection()) }
    val childState = remember(profile) { mutableStateOf(listOf(profile.children).toSelection()) }

    Box(modifier = config.modifier, contentAlignment = Alignment.TopStart) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val relations = ChipsConfig(
                title = stringResource(R.string.edit_profile_info_relations),
                values = ArrayList(stringArrayResource(R.array.profile_info_relations).toList()),
                selectedIndexes = relationsState.value,
                onSelect = {
                    relationsState.value = it
                    onFamilySelected(isValid, relationsState, familyState, childState, config)
                }
            )
            val family = ChipsConfig(
                title = stringResource(R.string.edit_profile_info_family),
                values = ArrayList(
                    stringArrayResource(
                        when (profile.gender) {
                            // Only Gender.Male gets the male labels. Every other gender value
                            // falls to the female array.
                            Gender.Male -> R.array.profile_info_family_male
                            else -> R.array.profile_info_family_female
                        }
                    ).toList()
                ),
                selectedIndexes = familyState.value,
                onSelect = {
                    familyState.value = it
                    onFamilySelected(isValid, relationsState, familyState, childState, config)
                }
            )
            val children = ChipsConfig(
                title = stringResource(R.string.edit_profile_info_children),
                values = ArrayList(stringArrayResource(R.array.profile_info_children).toList()),
                selectedIndexes = childState.value,
                onSelect = {
                    childState.value = it
                    onFamilySelected(isValid, relationsState, familyState, childState, config)
                }
            )
            // This index points into the list passed to ItemList below: 0 is relations, 1 is
            // family and 2 is children. FAMILY selects the family group, LookingFor selects the
            // children group, and any other edit type selects relations.
            val selectedItem = when (config.editType) {
                EditType.FAMILY -> 1
                EditType.LookingFor -> 2
                else -> 0
            }
            ItemList(items = listOf(relations, family, children), selectedItemIndex = selectedItem)
        }

        // Receives the column's scrollState, so it works from the same scroll position the column
        // uses.
        ChipsRow(scrollState = scrollState, horizontalArrangement = Arrangement.Center)
    }

    // Visible only after a chip tap and only while config.canSave is true. Saving rebuilds the
    // profile from the current states when clicked rather than reusing the last value sent to
    // onChange.
    SaveInfoBanner(
        visible = isValid.value && config.canSave,
        onSaveClick = {
            config.onSave(buildFamilyState(relationsState, familyState, childState, config))
        }
    )
}

/** Marks the section as changed and reports the current selection. */
fun onFamilySelected(
    isValid: MutableState<Boolean>,
    relationsState: MutableState<List<Int>>,
    familyState: MutableState<List<Int>>,
    childState: MutableState<List<Int>>,
    config: FormConfig
) {
    // The three states and the flag are passed in rather than captured, so all three chip
    // callbacks share this one routine. Setting the flag here makes the banner visible on the next
    // recomposition.
    isValid.value = true
    if (isValid.value) {
        config.onChange(buildFamilyState(relationsState, familyState, childState, config))
    }
}

/**
 * Copies config.data and replaces only relations, family and children, each turned back into one
 * value by toSingleValue. Every other profile field passes through unchanged. Each onSelect writes
 * its state before calling in, so reading .value here picks up the latest tap.
 */
fun buildFamilyState(
    relationsState: MutableState<List<Int>>,
    familyState: MutableState<List<Int>>,
    childState: MutableState<List<Int>>,
    config: FormConfig
): ProfileInfoVO = config.data.copy(
    relations = relationsState.value.toSingleValue(),
    family = familyState.value.toSingleValue(),
    children = childState.value.toSingleValue()
)
