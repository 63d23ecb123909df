/*
 * Renders a settings screen where the user switches profile hiding on or off. The fragment
 * supplies a titled toolbar and a Compose body wrapped in OptionalPanel, which is driven by the
 * view model. Once the view model's hide-profile state holds a value, the private Content
 * composable shows a description, the end date and a toggle button. Pressing the button launches
 * ToggleHideProfileJob in the view model's scope, and the button is disabled while the view
 * model's progress flag is true.
 */
package ru.dalmenix.search2.activities.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.settings.HideProfileSettingsViewModel
import app.settings.ToggleHideProfileJob
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import app.compose2.OptionalPanel
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.SettingsTitle
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.data.HideProfileStateData

class HideProfileSettingsFragment : ApplicationFragment(), ComposableFragment {
    /**
     * viewModels() scopes the view model to this fragment, so its state outlives recreation of the
     * view.
     */
    private val viewModel: HideProfileSettingsViewModel by viewModels()
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val toolbarView = getToolbarContentView(
            layoutInflater.context,
            getString(R.string.nav_settings),
            emptyList()
        )
        return ToolBarConfig(
            toolbarView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        OptionalPanel.showPanel(viewModel) {
            Column {
                SettingsTitle(text = stringResource(R.string.settings_hide_profile_title))
                // The body is shown only while hideProfileState has a value, and the !! on the
                // next line relies on this check.
                AnimatedVisibility(visible = viewModel.hideProfileState.value != null) {
                    val state = viewModel.hideProfileState.value!!
                    val loading = viewModel.progress.value
                    // Keyed on the fragment instance, so the same click lambda is reused across
                    // recompositions instead of being rebuilt each time.
                    val toggle = remember(this@HideProfileSettingsFragment) {
                        { viewModel.viewModelScope.launch { ToggleHideProfileJob(viewModel).run() }; Unit }
                    }
                    Content(state, loading, toggle)
                }
            }
            AnimatedVisibility(visible = viewModel.progress.value) {
            }
        }
    }
}

/**
 * Stateless: it only displays the given state, loading flag and callback, in a centered column
 * with 16dp padding and spacing.
 */
@Composable
private fun Content(state: HideProfileStateData, loading: Boolean, toggle: () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.settings_hide_profile_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Text(
            text = stringResource(
                R.string.settings_hide_profile_end_date_format,
                state.endDate?.toString(stringResource(R.string.base_date_format)) ?: ""
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
        // The label follows state.progress: true offers the disable action and false offers the
        // enable action.
        PrimaryButton(
            text = if (state.progress) {
                stringResource(R.string.settings_hide_profile_disable)
            } else {
                stringResource(R.string.settings_hide_profile_enable)
            },
            enabled = !loading,
            onClick = remember(toggle) { { toggle() } }
        )
    }
}
