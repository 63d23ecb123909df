/*
 * Shows a settings screen with a single toggle row, built with Compose and hosted in the
 * ComposeView returned by createView. Tapping the row or the switch launches DataStorageSwitchJob
 * on the view model's scope. The switch only displays viewModel.dataStorageEnabled, so its
 * position changes when the view model's value changes, not directly from the tap.
 */
package ru.dalmenix.search2.activities.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.compose2.OptionalPanel
import app.settings.DataStorageSwitchJob
import app.settings.SettingsDataStorageViewModel
import app.ui.controls.Switch
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.SettingsTitle
import ru.dalmenix.search.activities.settings.SettingsFragment
import ru.dalmenix.search2.core_ui.theme.MainTheme

class SettingsDataStorageFragment : SettingsFragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment, so the same instance
     * survives configuration changes and is shared by both click handlers.
     */
    internal val viewModel by viewModels<SettingsDataStorageViewModel>()

    @Composable
    private fun DrawContent() {
        MainTheme {
            OptionalPanel.showPanel(
                model = viewModel,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SettingsTitle(text = stringResource(R.string.settings_main_menu_data_sorage))
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable { viewModel.viewModelScope.launch { DataStorageSwitchJob(viewModel).run() } },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier.weight(1.0f),
                            text = stringResource(id = R.string.settings_data_storage_store_chat_1_year),
                            color = colorResource(id = R.color.tabor_base_text_color),
                            fontSize = dimensionResource(id = R.dimen.taborTextSizeMd).value.sp,
                        )
                        Switch(
                            checked = viewModel.dataStorageEnabled.value,
                            onCheckedChange = { viewModel.viewModelScope.launch { DataStorageSwitchJob(viewModel).run() } },
                        )
                    }
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built from the inflater's context and is not attached to the container; the
        // fragment framework attaches it.
        return ComposeView(inflater.context).apply {
            setContent {
                DrawContent()
            }
        }
    }
}
