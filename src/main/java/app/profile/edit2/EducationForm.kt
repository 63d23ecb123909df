/*
 * Renders the education step as a scrollable chip list built from a string array. Chosen entries
 * are kept locally and each change is reported to the form. The save banner appears only after at
 * least one selection and only when the form allows saving. Saving copies the profile data with
 * the selection converted by toEducation.
 */
package app.profile.edit2

import app.actions.ValueWrappers
import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.composables.ChipsConfig
import app.ui.composables.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.ItemHeader
import app.ui.composables.SaveInfoBanner
import app.util.filterValidNames
import app.util.toIdList
import app.values.toEducation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import mint.dating.R

@Composable
fun EducationForm(state: FormConfig) {
    val profileInfo = state.data

    InfoText(text = stringResource(R.string.edit_profile_info_education_hint))
    // Becomes true on the first selection and is never reset here, so it gates the save banner on
    // the user having changed something.
    val tooLong = remember { mutableStateOf(false) }
    // Keyed on profileInfo, so new form data resets the selection to the stored education ids.
    val selectedValue = remember (profileInfo) {
        mutableStateOf(ValueWrappers.wrap(profileInfo.education.toIdList()))
    }
    Box(
        modifier = state.modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ItemHeader(config = ChipsConfig(
                values = stringArrayResource(R.array.profile_info_education).toList().filterValidNames(),
                selectedIndexes = selectedValue.value,
                onSelect = { selected ->
                    selectedValue.value = selected
                    tooLong.value = true
                    state.onChange(withEducationIds(state, selectedValue))
                }
            ))
        }
        // Receives the column's scroll state together with the column.
        ChipsRow(scrollState, i0.t_2.a.f())
    }
    val canSave = tooLong.value && state.canSave
    // Saving hands the copy built from the current selection to the form's save callback.
    SaveInfoBanner(isVisible = canSave, onSave = { state.onSave(withEducationIds(state, selectedValue)) })
}

/**
 * Reads the selection at call time, so a save uses whatever is selected when the banner is tapped.
 */
fun withEducationIds(formScope: FormConfig, text: MutableState<List<Int>>): ProfileInfoVO {
    return formScope.data.copy(education = text.value.toEducation())
}
