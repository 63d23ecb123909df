/*
 * Shows a Compose screen for editing a birth date: a warning row, a title, day, month and year
 * inputs, and a save button. The fragment reads the view model's uiState in two places. A
 * lifecycle-scoped coroutine closes the host activity once a state reports isSaved, and the
 * composition collects it with collectAsState to redraw. Every edit and the save tap go straight
 * to view-model callbacks, so the composables hold no date values themselves; their only local
 * state is whether the month menu is open. Two previews render the screen with a sample day in
 * light and dark modes.
 */
package ru.dalmenix.search2.activities.settings

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search.services.TransitionManager

/**
 * Overrides createView to return a ComposeView instead of inflating XML; the date, the month list
 * and the save result all come from SettingsBirthDateViewModel.
 */
class SettingsBirthDateFragment : SettingsFragment() {
    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment,
     * so the same instance is reused while the fragment lives.
     */
    private val viewModel: SettingsBirthDateViewModel by viewModels()
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lifecycle scope cancels this collector when the fragment's view is destroyed,
        // so it cannot call finish on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The finish check runs for each emitted state, so it fires as soon as any state with
            // isSaved set arrives.
            viewModel.uiState.collectLatest { state ->
                if (state.isSaved) {
                    // This finishes the whole hosting activity, not just this fragment.
                    requireActivity().finish()
                }
            }
        }
        val view = ComposeView(inflater.context)
        view.setContent {
            // Calling collectAsState without an initial value means uiState is a StateFlow; each
            // new value recomposes Content.
            val uiState = viewModel.uiState.collectAsState()
            Content(
                state = uiState.value,
                onSaveClick = viewModel::onSaveClick,
                onPickerVisibleChange = viewModel::onPickerVisibleChange,
                onDayChange = viewModel::onDayChange,
                onMonthChange = viewModel::onMonthChange,
                onYearChange = viewModel::onYearChange
            )
        }
        return view
    }

    /**
     * Stateless screen body: it renders the given state and reports user actions only through the
     * lambdas, which lets the previews drive it with no-op callbacks.
     */
    @Composable
    private fun Content(
        state: SettingsBirthDateViewModel.UiState,
        onSaveClick: () -> Unit,
        onPickerVisibleChange: (Boolean) -> Unit,
        onDayChange: (String) -> Unit,
        onMonthChange: (Int) -> Unit,
        onYearChange: (String) -> Unit
    ) {
        MainTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column {
                    WarningBox()
                    // The inner column gets 24dp side padding and 24dp gaps between the title, the
                    // form and the button, while the warning row above stays full width.
                    Column(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
                    ) {
                        Text(
                            text = stringResource(R.string.birthdate_settings_title),
                            color = colorResource(R.color.tabor_base_hint_text_color),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // Only the date part of the state reaches the form.
                        DateForm(
                            state = state.date,
                            onDayChange = onDayChange,
                            onMonthSelected = onMonthChange,
                            onYearChange = onYearChange
                        )
                        // Tapping save does not close the screen here; closing happens only when
                        // the view model later emits isSaved.
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onSaveClick
                        ) {
                            Text(text = stringResource(R.string.save))
                        }
                    }
                }
            }
        }
    }

    @Composable
    @Preview(showBackground = true)
    private fun ContentPreview() {
        // The sample state sets only day to "12", so the month and year fields show whatever
        // DateUiState defaults to.
        Content(
            state = SettingsBirthDateViewModel.UiState(
                date = SettingsBirthDateViewModel.DateUiState(
                    day = "12"
                )
            ),
            onSaveClick = { },
            onPickerVisibleChange = { },
            onDayChange = { },
            onMonthChange = { },
            onYearChange = { })
    }

    /**
     * The night and normal-type flags are OR-ed into one uiMode bitmask so the preview uses dark
     * resources.
     */
    @Composable
    @Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL)
    private fun ContentPreviewDark() {
        Content(
            state = SettingsBirthDateViewModel.UiState(
                date = SettingsBirthDateViewModel.DateUiState(
                    day = "12"
                )
            ),
            onSaveClick = { },
            onPickerVisibleChange = { },
            onDayChange = { },
            onMonthChange = { },
            onYearChange = { })
    }

    @Composable
    private fun WarningBox(modifier: Modifier = Modifier) {
        // The background is applied before the caller's modifier, so any padding the caller passes
        // ends up inside the coloured area.
        Row(
            modifier = Modifier
                .background(colorResource(R.color.tabor_base_secondary_background))
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription marks the alert icon as decorative, so accessibility
            // services skip it and read only the claim text.
            Image(
                modifier = Modifier.padding(24.dp),
                painter = painterResource(R.drawable.icn_sysalert),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(R.color.tabor_base_hint_text_color))
            )
            Text(
                modifier = Modifier.padding(end = 24.dp),
                text = stringResource(R.string.change_birthdate_claim),
                color = colorResource(R.color.tabor_base_hint_text_color),
                fontSize = 16.sp
            )
        }
    }

    @Composable
    private fun DateForm(
        modifier: Modifier = Modifier,
        state: SettingsBirthDateViewModel.DateUiState,
        onDayChange: (String) -> Unit,
        onMonthSelected: (Int) -> Unit,
        onYearChange: (String) -> Unit
    ) {
        // The weights 76, 140 and 88 sum to 304, so after the two 8dp gaps the day field gets
        // 76/304 = 25% of the remaining width, the month about 46% and the year about 29%.
        Row(
            modifier = Modifier.then(modifier),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Raw text goes to onDayChange unchanged; any parsing or validation is left to the
            // view model.
            TextField(
                modifier = Modifier.weight(76f),
                value = state.day,
                onValueChange = onDayChange,
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.tabor_base_text_color)
                ),
                placeholder = { Text(stringResource(id = R.string.age_limit_day))}

            )
            // Whether the menu is open is kept only in this composition; plain remember drops it
            // when the composition is recreated, for example on a configuration change.
            var isDateMenuExpanded by remember { mutableStateOf(false) }
            Box(
                modifier = Modifier.weight(140f)
            ) {
                // The field is read-only, since onValueChange does nothing. An out-of-range month
                // index, such as -1 or one past the list, gives "" and shows the placeholder.
                TextField(
                    modifier = Modifier,
                    value = state.months.getOrNull(state.month) ?: "",
                    onValueChange = {},
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(R.color.tabor_base_text_color)
                    ),
                    placeholder = { Text(stringResource(id = R.string.age_limit_month)) },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_down_24),
                            contentDescription = ""
                        )
                    }
                )
                // Overlay over the month field that toggles the month menu on tap
                Spacer(modifier = Modifier
                    .matchParentSize()
                    .clickable { isDateMenuExpanded = !isDateMenuExpanded })
                // Tapping outside the menu triggers onDismissRequest, which closes it without
                // changing the month.
                DropdownMenu(
                    expanded = isDateMenuExpanded,
                    onDismissRequest = { isDateMenuExpanded = false }
                ) {
                    // The callback receives the item's position, so state.month is a zero-based
                    // index into state.months. Picking the third entry sends 2.
                    state.months.forEachIndexed { i, month ->
                        DropdownMenuItem(
                            onClick = {
                                onMonthSelected(i)
                                isDateMenuExpanded = false
                            }
                        ) {
                            Text(month)
                            // A checkmark marks the entry whose index equals the current month.
                            if (i == state.month) Icon(
                                painter = painterResource(id = R.drawable.ic_selected),
                                contentDescription = ""
                            )
                        }
                    }
                }
            }
            // Like the day field, the year is forwarded as raw text for the view model to
            // interpret.
            TextField(
                modifier = Modifier.weight(88f),
                value = state.year,
                onValueChange = onYearChange,
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.tabor_base_text_color)
                ),
                placeholder = { Text(stringResource(id = R.string.year)) }
            )
        }
    }
}
