/*
 * Shows the user's outgoing friend requests as a paged Compose list, where each request can be
 * cancelled on its own or all at once. Content observes three LiveData values from the view model
 * and passes them to DrawList, whose onLast callback hands paging over to scroll. Fetches start on
 * resume and on pull refresh, and each one sends the range of rows currently visible. The toolbar
 * is rebuilt whenever the empty flag changes, so the cancel-all menu follows the list's state, and
 * error events open an error screen.
 */
package ru.dalmenix.search2.activities.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.compose2.IconWord
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarConfig
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutSmall
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search.services.TransitionManager

class OutFriendsListFragment : ListScreenFragment<FriendData>() {
    val viewModel: OutFriendsListViewModel by viewModels()
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    init {
        // The ad configuration is assigned in init, so it is set from construction on; the two
        // trailing numbers are passed through as they stand.
        adConfig =
            NativeAdsRepository.AdsListConfig(NativeAdsRepository.UnitType.Friends, NativeAdsRepository.SizeType.Small, 5, 20)
    }

    @Composable
    override fun Content() {
        FragmentLayout(viewModel) {
            // Defaults to false until the LiveData emits, so the empty placeholder is not shown
            // before the first real value arrives.
            val isEmpty = viewModel.friendsListEmptyLive.observeAsState(false).value
            val isFetching = viewModel.fetchNextPageProgressLive.observeAsState(false).value
            val list = viewModel.friendsListLive.observeAsState(listOf()).value
            // The empty-state button leads the user to search, and reaching the last row forwards
            // the callback's argument to the view model's scroll.
            DrawList(
                items = list,
                isLoading = isFetching,
                isEmpty = isEmpty,
                data = EmptyData(
                    imageId = R.drawable.pic_spread_arms,
                    titleId = R.string.friends_out_empty_title,
                    messageId = R.string.friends_out_empty_description,
                    buttonLabelId = R.string.friends_out_empty_action,
                    buttonOnClick = { transition.openSearch(requireActivity()) },
                ),
                onLast = { viewModel.scroll(it) }
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ListItem(index: Int, data: FriendData) {
        // Keyed on data, so the ProfileVO is rebuilt only when the item's FriendData changes and
        // not on every recomposition.
        val vo = remember(data) { ProfileVO().makeByProfileData(data.profileData) }
        // Tapping the row opens the profile, while the nested circular Surface cancels just this
        // request; both use the same vo.id.
        ProfileItemSheet(vo, onClick = { transition.openProfile(requireActivity(), vo.id) }) {
            ProfileItemLayoutSmall(data = vo) {
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                    Surface(
                        onClick = { viewModel.cancelRequest(vo.id) },
                        shape = CircleShape,
                        color = Color.Transparent
                    ) {
                        IconWord(painterResource(R.drawable.icn_item_profile_reject), stringResource(R.string.base_cancel), LocalContentColor.current)
                    }
                }
            }
        }
        // A divider is drawn after every item, the last one included.
        ListDivider()
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val menuList = ArrayList<MenuDecl.Item>()

        val cancelAllItem = MenuDecl.Item(
            item = MenuDecl.SingleItem(
                title = R.string.cancelAllRequests,
                onClick = { viewModel.cancelAllRequests() }
            )
        )
        // The `!= true` check treats a null value (nothing emitted yet) as non-empty, so
        // cancel-all is offered until the list is known to be empty.
        if (viewModel.friendsListEmptyLive.value != true) {
            menuList += cancelAllItem
        }

        return ToolBarConfig(
            content = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                setText(R.string.outRequestsTitle)
            },
            menuDecl = if (viewModel.friendsListEmptyLive.value != true) MenuDecl(menuList) else null
        )
    }

    /**
     * Refresh uses the same visible-range fetch as onResume.
     */
    override fun onListRefresh() = fetchPages()

    override fun onResume() {
        super.onResume()
        fetchPages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so a recreated view does not stack observers, and each
        // change in emptiness requests a toolbar rebuild.
        viewModel.friendsListEmptyLive.observe(viewLifecycleOwner) {
            notifyToolBarUpdated()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborError(requireActivity(), it)
        }
    }

    private fun fetchPages() {
        // Falls back to -1 when no rows are visible, for example before the first layout, so both
        // indices are -1 then.
        val first = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1
        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        viewModel.fetch(first, last)
    }
}
