/*
 * Builds the calls section: a history tab and a tab of the callers allowed to call in, each backed
 * by its own view model. The toolbar has one blacklist action, which opens the Forbid list as a
 * separate screen. The chosen tab decides which view model's items feed a shared ProfileList. That
 * list asks its view model for the next page once the last row is composed, and opens a profile
 * when a row is tapped.
 */
package ru.dalmenix.search2.activities.calls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import account.TransitionManager
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.calls.CallAllowContent
import app.calls.CallHistoryContent
import app.calls.CallHistoryViewModel
import app.calls.CallsViewModel
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType

/**
 * The calls section: a history tab and a tab of the callers allowed to call in.
 */
class CallsPagerFragment : ApplicationFragment() {

    /**
     * Built lazily on first access, from the activity's Application, so the fragment must be
     * attached by then.
     */
    val historyViewModel: CallHistoryViewModel by viewModelsFactory { CallHistoryViewModel(requireActivity().application) }
    val viewModel: CallsViewModel by viewModelsFactory {
        // The allowed tab shows the Allow list of incoming calls; the blacklist action below opens
        // the Forbid list.
        CallsViewModel(requireActivity().application, CallPermissionsListType.Allow, CallPermissionsDirectionType.In)
    }
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated with no parent, so the toolbar's own layout params apply once the host adds the
        // view.
        val title = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.menu_item_call)
        // The blacklist icon opens the callers forbidden to call in.
        val blacklist = ToolBarAction(R.drawable.icn_24_block, {
            transitionManager.openFragment(requireActivity(), CallPermissionsFragment.create(CallPermissionsListType.Forbid))
        }, viewId = R.id.calls_blacklist_action, word = R.string.call_blacklist_title)
        // A mutable list, holding only the blacklist action.
        return ToolBarConfig(title, mutableListOf(blacklist))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { renderContent() }

    @Composable
    fun renderContent() {
        // Index 0 is history and 1 is allowed callers; rememberSaveable keeps the choice across
        // recreation of the fragment's view.
        var tab by rememberSaveable { mutableIntStateOf(0) }
        Column {
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }) { CallHistoryContent() }
                Tab(selected = tab == 1, onClick = { tab = 1 }) { CallAllowContent() }
            }
            if (tab == 0) {
                // Only each item's profileData is shown, so both tabs render the same kind of row.
                ProfileList(historyViewModel.items.value.map { it.profileData }, historyViewModel::fetchNext)
            } else {
                ProfileList(viewModel.items.value.map { it.profileData }, viewModel::fetchNext)
            }
        }
    }

    /**
     * Tapping a row opens that profile; showing the last row asks for the next page.
     */
    @Composable
    private fun ProfileList(profiles: List<ProfileData>, fetchNext: () -> Unit) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Keyed on profiles.size, so recomposing the same last row does not fetch again. With
            // 25 rows, row 24 fetches once; when 50 rows arrive, row 49 triggers the next fetch.
            itemsIndexed(profiles) { index, profile ->
                if (index == profiles.lastIndex) LaunchedEffect(profiles.size) { fetchNext() }
                Text(
                    text = profile.profileInfo.name,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { transitionManager.openProfileInfo(requireActivity(), profile.id, true) }
                        .padding(16.dp)
                )
            }
        }
    }
}
