/*
 * Shows the user's friends as a paged Compose list, with a view model shared with the parent
 * fragment. Content observes the view model's empty flag, next-page progress and friend list, and
 * hands them to DrawList. Scrolling to the last item calls scroll. A pull-to-refresh or an
 * arriving page sends the range of visible item indexes to fetch. Each row opens the profile on
 * tap, opens messages from its icon, and offers friendship removal on long press.
 */
package ru.dalmenix.search2.activities.friends

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import app.compose2.IconWord
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutSmall
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.widgets.TaborContextMenuBuilder

class AllFriendsListFragment : ListScreenFragment<FriendData>() {
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel: AllFriendsListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    init {
        // Set in init so the ad config is in place before the base class first draws the list.
        adConfig = NativeAdsRepository.AdsListConfig(
            NativeAdsRepository.UnitType.Friends,
            NativeAdsRepository.SizeType.Small,
            5,
            20
        )
    }

    @Composable
    override fun Content() {
        FragmentLayout(viewModel) {
            val isEmpty by viewModel.friendsListEmptyLive.observeAsState(false)
            val isRefreshing by viewModel.fetchNextPageProgressLive.observeAsState(false)
            val friends by viewModel.friendsListLive.observeAsState(listOf())
            // onLast passes the base class's value straight to scroll, which drives loading of
            // further pages.
            DrawList(
                items = friends,
                isLoading = isRefreshing,
                isEmpty = isEmpty,
                data = EmptyData(
                    imageId = R.drawable.pic_spread_arms,
                    titleId = R.string.friends_all_empty_title,
                    messageId = R.string.friends_all_empty_description,
                    buttonLabelId = R.string.friends_all_empty_action
                ) {
                    // The empty-state button sends the user to search to find people.
                    transition.openSearch(requireActivity())
                },
                onLast = { viewModel.scroll(it) }
            )
        }
    }

    override fun onListRefresh() {
        updateList()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ListItem(index: Int, item: FriendData) {
        // Keyed on item, so the ProfileVO is rebuilt only when this row's FriendData changes, not
        // on every recomposition.
        val profile = remember(item) {
            ProfileVO().makeByProfileData(item.profileData)
        }
        ProfileItemSheet(
            profile = profile,
            onClick = { transition.openProfile(requireActivity(), item.profileData.id) },
            onLongClick = { onLongClickProfile(item) }
        ) {
            ProfileItemLayoutSmall(
                data = profile
            ) {
                // Has its own click target inside the row, so tapping the icon opens messages
                // instead of the profile.
                Surface(
                    onClick = { transition.openMessages(requireActivity(), profile.id) },
                    shape = CircleShape,
                    color = Color.Transparent
                ) {
                    IconWord(painterResource(R.drawable.ic_messages_new), stringResource(R.string.messagesTitle), Color.Unspecified)
                }
            }
        }
        ListDivider()
    }

    override fun onPageCome() {
        // Lets the base class handle the page before the visible range is fetched again.
        super.onPageCome()
        updateList()
    }

    private fun updateList() {
        // These are item indexes, not page numbers; fetch receives them as they are.
        val pages = visiblePagesIndexes()
        viewModel.fetch(pages.first, pages.second)
    }

    private fun visiblePagesIndexes(): Pair<Int, Int> {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        // An empty visibleItemsInfo, for example before the first layout, gives -1 for both ends,
        // so fetch(-1, -1) is sent. If items 3 to 9 are on screen, the result is (3, 9).
        val firstVisibleIndex = if (visibleItems.isNotEmpty()) visibleItems.first().index else -1
        val lastVisibleIndex = if (visibleItems.isNotEmpty()) visibleItems.last().index else -1
        return firstVisibleIndex to lastVisibleIndex
    }

    private fun onLongClickProfile(friend: FriendData) {
        TaborContextMenuBuilder(requireContext())
            .addItem(R.string.user_profile_menu_remove_friendship) {
                // Removal goes through the shared view model by profile id.
                viewModel.removeFriendship(friend.profileData.id)
            }
            .build().show()
    }
}
