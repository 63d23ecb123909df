/*
 * Shows the user's ignored friends as a Compose list. Each entry can be un-ignored, or all of them
 * cleared from the toolbar menu. Data flows from IgnoredFriendsListViewModel's LiveData into
 * Content, which hands it to DrawList. Fetches start on resume, on pull-to-refresh and when the
 * list reports its end. The toolbar is rebuilt whenever the empty flag changes, so the "remove
 * all" item follows the data. Errors from the view model open an error screen through
 * TransitionManager.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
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

class IgnoredFriendsListFragment : ListScreenFragment<FriendData>() {
    /**
     * Resolved through ServiceDelegate. Used for both profile navigation and error screens.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    internal val viewModel: IgnoredFriendsListViewModel by viewModels()

    /**
     * Runs at construction, so the ad settings are in place before the list is first drawn.
     */
    init {
        adConfig = NativeAdsRepository.AdsListConfig(
            NativeAdsRepository.UnitType.Friends,
            NativeAdsRepository.SizeType.Small,
            5, 20
        )
    }

    private fun fetchPages() {
        // Both indices fall back to -1 when no item is laid out yet, for example before the first
        // frame. In that case fetch receives (-1, -1).
        val first = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1
        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        viewModel.fetch(first, last)
    }

    @Composable
    override fun Content() {
        FragmentLayout(viewModel) {
            // Until each LiveData emits, the screen starts as non-empty, not fetching and with an
            // empty list.
            val isEmpty by viewModel.friendsListEmptyLive.observeAsState(false)
            val isFetching by viewModel.fetchNextPageProgressLive.observeAsState(false)
            val list by viewModel.friendsListLive.observeAsState(listOf())
            // The empty state offers the "remove all" label. onLast forwards DrawList's argument
            // unchanged to viewModel.scroll.
            DrawList(
                items = list,
                isLoading = isFetching,
                isEmpty = isEmpty,
                data = ListScreenFragment.EmptyData(
                    buttonLabelId = R.string.friends_ignored_remove_all
                ),
                onLast = { viewModel.scroll(it) }
            )
        }
    }

    // The "remove all" menu is only offered while the ignore list has entries
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater) = ToolBarConfig(
        content = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            setText(R.string.ignoreTitle)
        },
        menuDecl = if (viewModel.friendsListEmptyLive.value != true) MenuDecl(arrayListOf(
            MenuDecl.Item(
                MenuDecl.SingleItem(
                    title = R.string.removeAllIgnores,
                    onClick = { viewModel.cancelAllIgnored() }
                )
            )
        )) else null
    )

    /**
     * A refresh re-requests only the currently visible index range, computed the same way as on
     * resume.
     */
    override fun onListRefresh() = fetchPages()

    override fun onResume() {
        super.onResume()
        // Each return to this screen fetches the visible range again, after super.onResume has
        // run.
        fetchPages()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ListItem(index: Int, data: FriendData) {
        // Keyed on data, so the ProfileVO is rebuilt only when this row's FriendData changes, not
        // on every recomposition.
        val vo = remember(data) { ProfileVO().makeByProfileData(data.profileData) }

        ProfileItemSheet(
            profile = vo,
            onClick = { transition.openProfile(requireActivity(), vo.id) },
            content = {
                ProfileItemLayoutSmall(
                    data = vo,
                    extra = {
                        Box(
                            modifier = Modifier.fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The transparent circular Surface makes the icon its own click
                            // target. Tapping it un-ignores this profile by id, while tapping
                            // elsewhere on the row opens the profile.
                            Surface(
                                shape = CircleShape,
                                color = Color.Transparent,
                                onClick = {
                                    viewModel.cancelIgnored(vo.id)
                                },
                            ) {
                                IconWord(
                                    painterResource(R.drawable.icn_item_profile_reject),
                                    stringResource(R.string.chat_ignore_remove_button),
                                    LocalContentColor.current,
                                )
                            }
                        }
                    }
                )
            }
        )

        // Drawn after every item, including the last one.
        ListDivider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateToolBarContent reads the empty flag only when the toolbar is built. Notifying on
        // each change re-evaluates whether the menu is shown; a null value counts as non-empty.
        viewModel.friendsListEmptyLive.observe(viewLifecycleOwner) {
            notifyToolBarUpdated()
        }

        // Bound to viewLifecycleOwner, so error events stop opening screens once the view is
        // destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborError(requireActivity(), it)
        }
    }
}
