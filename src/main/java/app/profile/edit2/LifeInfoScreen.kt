/*
 * Renders the life-style part of the profile editor as one chip group whose labels come straight
 * from a string array. The selected indexes are held in Compose state seeded from profile.life. A
 * chip tap stores the new indexes, sets isValid and sends the result of buildLifeState to
 * config.onChange. The save banner sends the same builder's result to config.onSave.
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
import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.composables.ChipsConfig
import profileui.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.ItemHeader
import profileui.SaveInfoBanner
import selectionlists.toStoredValue
import selections.toSelection

/**
 * Life-style section of the profile editor: a single chip group plus the
 * save banner. Every selection is reported through [FormConfig.onChange]
 * right away.
 */
@Composable
fun LifeSection(config: FormConfig) {
    val profile = config.data
    InfoText(title = stringResource(R.string.edit_profile_info_life))

    // Remembered without a key and false at first, so the save banner stays hidden until the first
    // chip tap in this composition.
    val isValid = remember { mutableStateOf(false) }
    // profile.life goes to toSelection directly, with no one-element list wrapped around it. The
    // state is keyed on profile, so a new profile value resets the selection.
    val lifeState = remember(profile) { mutableStateOf(profile.life.toSelection()) }

    Box(modifier = config.modifier, contentAlignment = Alignment.TopStart) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemHeader(
                config = ChipsConfig(
                    hint = stringResource(R.string.edit_profile_info_select_any),
                    values = ArrayList(stringArrayResource(R.array.profile_info_life).toList()),
                    selectedIndexes = lifeState.value,
                    onSelect = {
                        lifeState.value = it
                        isValid.value = true
                        config.onChange(buildLifeState(config, lifeState))
                    }
                )
            )
        }

        ChipsRow(scrollState = scrollState, horizontalArrangement = Arrangement.Center)
    }

    // Only a save action is given here. It rebuilds the profile from lifeState at click time.
    SaveInfoBanner(
        visible = isValid.value && config.canSave,
        onSaveClick = {
            config.onSave(buildLifeState(config, lifeState))
        }
    )
}

/**
 * Copies config.data and replaces only life, turning the selected indexes back into a stored value
 * with toStoredValue. All other fields are kept.
 */
fun buildLifeState(config: FormConfig, lifeState: MutableState<List<Int>>): ProfileInfoVO =
    config.data.copy(life = lifeState.value.toStoredValue())
