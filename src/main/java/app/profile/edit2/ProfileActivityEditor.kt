/*
 * Shows the activity chip list in the profile editor and turns the chosen chip back into an
 * updated profile. renderActivityInfo loads the option strings, seeds the selected indexes from
 * the stored activity, and sends each chip tap to toggle along with a flag that records an edit.
 * The save banner is enabled only while that flag and config.canSave are both true.
 * buildActivityState maps the current selection into a copy of the profile data.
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
import app.util.ListFactory
import mint.dating.R

@Composable
fun renderActivityInfo(config: FormConfig) {
    val info = config.data
    InfoText(stringResource(R.string.edit_profile_info_activity_hint))

    // This has no key, so it keeps its value across recompositions and even when the selection
    // below is rebuilt for new data.
    val selected = remember { mutableStateOf(false) }
    val resources = LocalResources.current

    val items = remember(resources) {
        toCheckedList(resources.getStringArray(R.array.profile_info_activity), true)
    }

    // This is keyed on info, so a new config.data value rebuilds the selection from the stored
    // activity and discards taps made before it.
    val selection = remember(info) {
        mutableStateOf(buildSelection(items, ListFactory.of(info.activity)))
    }

    Box(
        modifier = config.modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val scrollState = rememberScrollState()
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            ChipsRow(
                ChipsConfig(items = copyOf(items),
                    selectedIndexes = selection.value,
                    handler = { index -> toggle(selection, selected, config, index) })
            )
        }
        ScrollIndicator(scrollState, Modifier.matchParentSize())
    }

    // Both conditions must hold, so a form that allows saving still shows a disabled banner until
    // the first chip change.
    val canSave = selected.value && config.canSave
    SaveInfoBanner(canSave) {
        onSaveActivity(config, selection.value)
    }
}

fun buildActivityState(
    config: FormConfig,
    items: List<Pair<Int, String>>,
    selection: MutableState<List<Int>>
): ProfileInfoVO {
    val info = config.data
    // Only a single activity is stored, so the first selected one is used
    val selectedIndex = merge(items, selection.value).firstOrNull()
    // If nothing is selected, firstOrNull returns null and activity is stored as 0.
    return info.copy(activity = selectedIndex ?: 0)
}
