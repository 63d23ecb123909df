/*
 * Receives page indices from the pager flow and turns a newly shown page into a
 * FriendsAction.SelectTab.
 */
package app.friends.ui

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

import friendsmodel.FriendsViewModel.FriendsAction
import friendsmodel.FriendsViewModel.FriendsTab

class FriendsScreenTabCollector(
    private val currentTab: State<FriendsTab>,
    private val onAction: State<(FriendsAction) -> Unit>
) : FlowCollector<Int> {

    // Выбирает вкладку открытой страницы, если она отличается от текущей
    override suspend fun emit(value: Int) {
        val tab = FriendsTab.entries.getOrNull(value)?.takeIf { it != currentTab.value } ?: return
        // onAction is read through State at emit time, so the newest callback is used without
        // recreating the collector.
        onAction.value.invoke(FriendsAction.SelectTab(tab))
    }

}
