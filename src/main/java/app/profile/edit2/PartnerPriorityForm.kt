/*
 * Renders the partner-priority step as a scrollable chip list built from a string array, shown
 * under a select-two hint. Choices are stored locally and pushed to the form on every change.
 * Saving becomes available only after a selection and only when the form permits it. A save sends
 * the profile data with the ids mapped by IntListMapper.
 */
package app.profile.edit2

import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.actions.ValueWrappers
import app.mapping.IntListMapper
import app.ui.composables.ChipsConfig
import app.ui.composables.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.ItemHeader
import app.ui.composables.SaveInfoBanner
import app.util.filterValidNames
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
fun PartnerPriorityForm(state: FormConfig) {
    val profileInfo = state.data

    InfoText(text = stringResource(R.string.edit_profile_looking_important))
    // Set true on the first selection and never cleared here, this flag keeps the banner hidden
    // until the user changes something.
    val tooLong = remember { mutableStateOf(false) }
    // Keyed on profileInfo: when the form supplies new data, the selection restarts from the
    // stored partnerPri list.
    val selectedValue = remember (profileInfo) {
        mutableStateOf(ValueWrappers.wrap(profileInfo.partnerPri))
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
            ItemHeader(
                config = ChipsConfig(
                    values = stringArrayResource(R.array.profile_info_partner_pri).toList().filterValidNames(),
                    selectedIndexes = selectedValue.value,
                    hint = stringResource(R.string.edit_profile_info_select_two),
                    onSelect = { selected ->
                        selectedValue.value = selected
                        tooLong.value = true
                        state.onChange(withPartnerIds(state, selectedValue))
                    },
                )
            )
        }
        // Receives the column's scroll state together with the column.
        ChipsRow(scrollState, i0.t_2.a.f())
    }
    val canSave = tooLong.value && state.canSave
    // Saving hands the mapped ids of the current selection to the form's save callback.
    SaveInfoBanner(isVisible = canSave, onSave = { state.onSave(withPartnerIds(state, selectedValue)) })
}

/**
 * Copies the current profile data, replaces only partnerPri and reads the selection at call time.
 */
fun withPartnerIds(formScope: FormConfig, text: MutableState<List<Int>>): ProfileInfoVO {
    return formScope.data.copy(partnerPri = IntListMapper.map(text.value))
}
