/*
 * Lets the user pick one profession from a searchable list and save it into the form data. The
 * search text drives a derived, filtered list of (id, label) pairs. Each lazy-list row reads that
 * list by index and writes the chosen id into selectedIdState, raising isDialogOpen when the id
 * differs from the saved profession. The save banner then either restores the saved id, or copies
 * the chosen id into the form data and passes it to formConfig.onSave.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.FormConfig
import app.ui.composables.ItemHeader
import app.ui.composables.LazyColumnScrollbar
import app.ui.composables.SaveInfoBanner
import app.ui.textfield.TextInput2
import androidx.compose.foundation.layout.Spacer as Divider
import mint.dating.R

@Composable
internal fun ProfessionField(formConfig: FormConfig) {
    val profileInfo = formConfig.data
    ItemHeader(stringResource(R.string.edit_profile_info_profession_hint))
    val isDialogOpen = remember { mutableStateOf(false) }
    val localContext = LocalResources.current
    // The options are rebuilt only when the resources object changes, not on every recomposition.
    val professionList = remember(localContext) {
        ListHelpers.toOptions(localContext.getStringArray(R.array.profile_info_profession), true)
    }
    // Keyed on the form data, so a new data object, such as one arriving after a save, resets the
    // working selection to its profession.
    val selectedIdState = remember(profileInfo) {
        mutableIntStateOf(profileInfo.profession)
    }

    val searchTextState = rememberTextFieldState()
    val filteredItems = remember(professionList) {
        derivedStateOf {
            // Reading the text inside derivedStateOf makes the list recompute as the user types,
            // ignoring case. An empty query matches every label, since any string contains the
            // empty string.
            professionList.filter { it.second.contains(searchTextState.text, ignoreCase = true) }
        }
    }
    // True when a search text is entered but no profession matches it
    val nothingFound = remember {
        derivedStateOf {
            searchTextState.text.isNotEmpty() && filteredItems.value.isEmpty()
        }
    }

    TextInput2(
        state = searchTextState,
        modifier = Modifier.fillMaxWidth(),
        placeholder = stringResource(R.string.edit_profile_info_profession_hint),
        errorMsg = if (nothingFound.value) {
            stringResource(R.string.edit_profile_info_profession_hint_empty)
        } else null,
        isError = nothingFound.value,
        imeAction = null,
    )
    Divider(Modifier.height(12.dp))
    Box(modifier = formConfig.modifier) {
        val focusManager = LocalFocusManager.current
        val scrollState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Rows are addressed by index into the filtered list. Each row receives the State
            // itself, so it reads the list that is current when it is clicked.
            items(filteredItems.value.size) { index ->
                ProfessionListItem(
                    index,
                    filteredItems,
                    selectedIdState,
                    formConfig,
                    focusManager,
                    isDialogOpen
                )
            }
        }
        LazyColumnScrollbar(scrollState)
    }

    // Shown only while a changed selection is pending and the form allows saving.
    SaveInfoBanner(
        visible = isDialogOpen.value && formConfig.canSave,
        onCancel = {
            selectedIdState.intValue = formConfig.data.profession
            isDialogOpen.value = false
        },
        onSave = {
            val updatedInfo = withSelectedId(formConfig, selectedIdState)
            formConfig.onSave(updatedInfo)
            isDialogOpen.value = false
        }
    )
}

/**
 * Returns a copy of the current form data with only the profession replaced by the working
 * selection.
 */
fun withSelectedId(formConfig: FormConfig, selectedIdState: MutableIntState) =
    formConfig.data.copy(profession = selectedIdState.intValue)
