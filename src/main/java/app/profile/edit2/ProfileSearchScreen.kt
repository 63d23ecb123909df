/*
 * Edits the search preferences: an age range and a set of goals. SearchPreferences keeps working
 * copies of both in remembered state, which resets whenever the form data object changes. Each
 * slider move or chip tap updates them and calls submitSearch, which marks the form pending and
 * forwards a rebuilt copy of the form data to formState.onChange. buildSearchState makes that copy
 * by replacing only the age bounds and the encoded goals, and the save banner passes the same kind
 * of copy to onSave. defaultAgeRange clamps ages into the AgeGroup bounds, both for the slider's
 * start values and for its track.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.form.FormConfig
import app.ui.composables.ChipsConfig
import app.ui.composables.ChipsList
import app.ui.composables.ColumnScrollbar
import app.ui.composables.ItemHeader
import app.ui.controls.RangeSlider
import app.ui.composables.SaveInfoBanner
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup
import kotlin.math.roundToInt

@Composable
fun AgeRangeSlider(
    profileInfo: ProfileInfoVO,
    ageRangeState: ClosedFloatingPointRange<Float>,
    onChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            val resources = LocalResources.current
            // The labels are recomputed when the profile, the range or the resources change.
            // AgeRangeLabels.of may return a null title or value, and a null part is not drawn.
            val textWrapper = remember(profileInfo, ageRangeState, resources) {
                derivedStateOf { AgeRangeLabels.of(ageRangeState, profileInfo, resources) }
            }

            val title = textWrapper.value.title
            if (title != null) {
                Text(
                    title,
                    color = LocalAppColors.current.secondaryText,
                    style = LocalAppTypography.current.bodyRegular
                )
            }
            val value = textWrapper.value.value
            if (value != null) {
                // The weight gives this text the rest of the row, so with end alignment the value
                // sits at the right edge beside the title.
                Text(
                    value,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.secondaryText,
                    textAlign = TextAlign.End,
                    style = LocalAppTypography.current.bodyMedium
                )
            }
        }
        // Passing the extreme ints yields the full AgeGroup.min..AgeGroup.max span. The start is
        // raised to the minimum and the nonzero stop is lowered to the maximum, so the track
        // covers every allowed age.
        val ageBounds = defaultAgeRange(Int.MIN_VALUE, Int.MAX_VALUE)
        RangeSlider(
            value = ageRangeState,
            modifier = Modifier.fillMaxWidth(),
            valueRange = ageBounds.first.toFloat()..ageBounds.last.toFloat(),
            onValueChange = { onChange(it) },
        )
    }
}

@Composable
fun SearchPreferences(formState: FormConfig) {
    val globalStateData = formState.data
    ItemHeader(stringResource(R.string.edit_profile_search))
    val isOpen = remember { mutableStateOf(false) }
    // Seeds the slider from the stored ages; a stored stop of 0 puts the upper thumb at
    // AgeGroup.max.
    val ageRangeState = remember(globalStateData) {
        val ageRange = defaultAgeRange(
            globalStateData.lookForAgeStart,
            globalStateData.lookForAgeStop
        )
        mutableStateOf(ageRange.first.toFloat()..ageRange.last.toFloat())
    }
    val selectedIdState = remember(globalStateData) {
        // Working copy whose age fields follow the slider; AgeRangeSlider also reads it for its
        // labels.
        mutableStateOf(formState.data.copy(id = 0))
    }
    val resources = LocalResources.current
    val goals = remember(resources) {
        ListHelpers.toOptions(
            resources.getStringArray(R.array.profile_info_goals),
            false
        )
    }
    val selectedGoals = remember(globalStateData) {
        mutableStateOf(
            ListHelpers.selectedIds(
                goals,
                globalStateData.goals
            )
        )
    }
    Box(modifier = formState.modifier) {
        val scrollState = rememberScrollState()
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            AgeRangeSlider(
                selectedIdState.value,
                ageRangeState.value,
                { range ->
                    ageRangeState.value = range
                    // The float thumbs are rounded to whole years, so 24.6..31.2 is stored as 25
                    // and 31.
                    selectedIdState.value = selectedIdState.value.copy(
                        lookForAgeStart = range.start.roundToInt(),
                        lookForAgeStop = range.endInclusive.roundToInt()
                    )
                    submitSearch(formState, selectedIdState, isOpen, goals, selectedGoals)
                }
            )
            val focusManager = LocalFocusManager.current
            val header = stringResource(R.string.edit_profile_info_select_any)
            ChipsList(
                ChipsConfig(
                    chips = ListHelpers.toChips(goals),
                    selectedIds = selectedGoals.value,
                    header = header,
                    onClick = { chipId: Int ->
                        focusManager.clearFocus()
                        selectedGoals.value = if (chipId in selectedGoals.value) {
                            selectedGoals.value - chipId
                        } else {
                            selectedGoals.value + chipId
                        }
                        submitSearch(formState, selectedIdState, isOpen, goals, selectedGoals)
                    }
                )
            )
        }
        // matchParentSize sizes the scrollbar to the Box without changing the Box's own size, so
        // the scrollbar overlays the column.
        ColumnScrollbar(scrollState, Modifier.matchParentSize())
    }
    SaveInfoBanner(
        visible = isOpen.value && formState.canSave,
        onSave = {
            formState.onSave(buildSearchState(goals, selectedIdState, selectedGoals, formState))
        }
    )
}

fun submitSearch(
    formState: FormConfig,
    selectedIdState: MutableState<ProfileInfoVO>,
    isOpen: MutableState<Boolean>,
    goals: List<Pair<Int, String>>,
    selectedGoals: MutableState<List<Int>>
) {
    val selectedAgeRangeChanged =
        selectedIdState.value.lookForAgeStart != formState.data.lookForAgeStart ||
                selectedIdState.value.lookForAgeStop != formState.data.lookForAgeStop
    // Any edit marks the form pending, so the banner appears as soon as canSave also holds. The
    // rebuilt form data goes to onChange on every slider move or chip tap.
    isOpen.value = true
    if (isOpen.value) {
        val form = buildSearchState(goals, selectedIdState, selectedGoals, formState)
        formState.onChange(form)
    }
}

fun buildSearchState(
    goals: List<Pair<Int, String>>,
    selectedIdState: MutableState<ProfileInfoVO>,
    selectedGoals: MutableState<List<Int>>,
    formState: FormConfig
): ProfileInfoVO {
    // Every field other than the age bounds and the goals comes from formState.data, not from the
    // working copy in selectedIdState.
    val form = formState.data.copy(
        lookForAgeStart = selectedIdState.value.lookForAgeStart,
        lookForAgeStop = selectedIdState.value.lookForAgeStop,
        goals = ListHelpers.encodeIds(goals, selectedGoals.value)
    )
    return form
}

fun defaultAgeRange(start: Int, stop: Int): IntRange {
    val bounds = IntRange(AgeGroup.min, AgeGroup.max)
    // The start is clamped into the bounds, and the stop is clamped between that start and the
    // upper bound, so the range is never empty. For example, if 30 lies within the bounds, start
    // 30 with stop 25 gives 30..30.
    val first = start.coerceIn(bounds)
    // A stop of 0 means no upper limit was chosen
    val last = if (stop != 0) stop.coerceIn(first, bounds.last) else bounds.last
    return IntRange(first, last)
}
