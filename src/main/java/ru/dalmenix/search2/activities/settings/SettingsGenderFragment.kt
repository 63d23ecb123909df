/*
 * Shows a settings screen where the user picks a gender from a dropdown, ticks an acceptance
 * checkbox and submits, all drawn with Compose inside this fragment. The view model's uiState flow
 * drives both sides: the Compose tree reads it as state to render the screen, and a separate
 * coroutine watches it for the CLOSE event to leave the screen. User actions go to the view model
 * as method references, and the view model produces the next state. Apart from the dropdown's
 * expanded flag, the composables hold no state of their own, so every change on screen comes from
 * a new uiState value.
 */
package ru.dalmenix.search2.activities.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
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
import ru.dalmenix.search.activities.settings.SettingsFragment
import app.settings.SettingsGenderViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.components.selects.CheckboxLabel
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager

class SettingsGenderFragment : SettingsFragment() {

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to this fragment through viewModels(), so the same instance and its state outlive
     * configuration changes such as rotation.
     */
    private val viewModel by viewModels<SettingsGenderViewModel>()

    /**
     * Stateless renderer: everything shown comes from state, and every interaction is reported
     * through the three callbacks. It never changes state itself.
     */
    @Composable
    private fun Content(
        state: SettingsGenderViewModel.UiState,
        onChangeClicked: () -> Unit,
        onAcceptClicked: (Boolean) -> Unit,
        onGenderChanged: (Int) -> Unit,
    ) {
        MainTheme {
            Box(contentAlignment = Alignment.TopStart) {
                // animateContentSize makes the column's height change smoothly when the error row
                // below the spinner appears or disappears.
                Column(
                    modifier = Modifier
                            .wrapContentHeight()
                            .animateContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.settings_change_gender_title),
                        fontSize = 18.sp,
                        style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        color = colorResource(id = R.color.tabor_base_text_color),
                    )
                    WarningBox()
                    Spacer(Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.settings_change_gender_label),
                        color = colorResource(id = R.color.tabor_base_hint_text_color),
                    )
                    Spacer(Modifier.height(8.dp))
                    GenderSpinner(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        list = state.genderList,
                        index = state.genderIndex,
                        onGenderChanged = onGenderChanged
                    )
                    // The view model sets genderError; when it is true, the row animates in under
                    // the spinner and the column grows by its height.
                    AnimatedVisibility(visible = state.genderError) {
                        TinyErrorBox()
                    }
                    Spacer(Modifier.height(24.dp))
                    // Sets the base text color as LocalContentColor for everything inside
                    // CheckboxLabel that reads it, instead of passing a color parameter.
                    CompositionLocalProvider(
                        LocalContentColor provides colorResource(R.color.tabor_base_text_color)
                    ) {
                        CheckboxLabel(
                            checked = state.isAccept,
                            text = stringResource(id = R.string.change_gender_claim_accept),
                            onCheckedChange = onAcceptClicked,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    // The button does not work out whether it is enabled; acceptEnabled comes
                    // ready-made from the view model's state.
                    PrimaryButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        size = ButtonSize.L,
                        style = ButtonStyle.PRIMARY,
                        text = stringResource(R.string.base_accept),
                        onClick = onChangeClicked,
                        enabled = state.acceptEnabled,
                    )
                    Spacer(Modifier.height(16.dp))
                }
                // LoadingBox is declared after the Column inside the same Box, so it is drawn on
                // top of the form while loading is in progress.
                if (state.isLoading) {
                    LoadingBox()
                }
            }
        }
    }

    /**
     * Both previews render the default UiState with no-op callbacks, so they show the screen's
     * initial look only.
     */
    @Preview(showBackground = true)
    @Composable
    private fun ContentPreview() {
        Content(
            state = SettingsGenderViewModel.UiState(),
            onChangeClicked = {},
            onAcceptClicked = {},
            onGenderChanged = {},
        )
    }

    /**
     * Same preview in night mode, to check that the color resources resolve to their dark
     * variants.
     */
    @Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
    @Composable
    private fun ContentPreviewDark() {
        Content(
            state = SettingsGenderViewModel.UiState(),
            onChangeClicked = {},
            onAcceptClicked = {},
            onGenderChanged = {},
        )
    }

    @Composable
    private fun GenderSpinner(
        modifier: Modifier,
        list: List<Gender>,
        index: Int,
        onGenderChanged: (Int) -> Unit,
    ) {
        // remember keeps the open or closed flag across recompositions; it is local UI state that
        // the view model never sees.
        var expanded by remember { mutableStateOf(false) }
        // The map is rebuilt on every recomposition and covers only Male and Female. Any other
        // Gender, or an index out of range, shows an empty string: for example, index -1 makes
        // getOrNull return null, the map lookup returns null, and the field shows "".
        val genderStrings = mutableMapOf(
            Gender.Male to stringResource(R.string.male),
            Gender.Female to stringResource(R.string.female),
        )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Disabled so the field cannot be focused or typed into and only displays the current
            // selection; onValueChange is therefore a no-op.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = genderStrings[list.getOrNull(index)] ?: "",
                onValueChange = {},
                readOnly = false,
                enabled = false,
                trailingIcon = {
                    Icon(Icons.Default.ArrowDropDown, null)
                },
                textStyle = LocalTextStyle.current.copy(color = colorResource(R.color.tabor_base_text_color)),
            )
            // Transparent overlay that opens the menu, since the disabled field takes no clicks
            Spacer(modifier = Modifier
                .matchParentSize()
                .clickable { expanded = !expanded }
            )
            // Tapping outside the menu dismisses it by resetting expanded; choosing an item also
            // closes it.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The menu sends only the position in list, not the Gender itself. The field shows
                // the new choice only after the view model updates genderIndex and the screen
                // recomposes.
                list.indices.forEach { idx ->
                    DropdownMenuItem(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onGenderChanged(idx)
                            expanded = false
                        },
                    ) {
                        Text(text = genderStrings[list.getOrNull(idx)] ?: "")
                    }
                }
            }
        }
    }

    /**
     * The background is applied before the caller's modifier, so any padding the caller passes
     * sits inside the colored area, not around it.
     */
    @Composable
    private fun WarningBox(modifier: Modifier = Modifier) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.tabor_base_secondary_background))
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                modifier = Modifier.padding(24.dp),
                painter = painterResource(id = R.drawable.icn_sysalert),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = colorResource(R.color.tabor_base_hint_text_color))
            )
            Text(
                modifier = Modifier.padding(end = 24.dp),
                text = stringResource(id = R.string.change_gender_claim),
                color = colorResource(id = R.color.tabor_base_hint_text_color),
                fontSize = 16.sp,
            )
        }
    }

    /**
     * Starts the navigation watcher before building the Compose view, and binds it to the view's
     * lifecycle.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Because it runs in viewLifecycleOwner's scope, the collector is cancelled when the view
        // is destroyed and does not outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest gets the current state at once and then each new one. Only the event
            // field matters here; rendering is handled separately below.
            viewModel.uiState.collectLatest {
                if (it.event == SettingsGenderViewModel.Event.CLOSE) {
                    // Leaving the screen means popping this fragment from the parent manager's
                    // back stack, which returns the user to the previous settings entry.
                    parentFragmentManager.popBackStack()
                }
            }
        }
        return ComposeView(inflater.context).apply {
            setContent {
                // collectAsState turns the flow into Compose state, so every new uiState value
                // recomposes Content with that value.
                val state = viewModel.uiState.collectAsState()
                Content(
                    state = state.value,
                    onChangeClicked = viewModel::accept,
                    onAcceptClicked = viewModel::acceptChanged,
                    onGenderChanged = viewModel::genderChanged,
                )
            }
        }
    }
}
