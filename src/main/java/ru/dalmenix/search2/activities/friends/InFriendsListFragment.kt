/*
 * Shows a Compose list of incoming friend requests, backed by a view model scoped to the parent
 * fragment. Content observes the list, loading flag and empty flag, and hands them to the base
 * class's DrawList, which reports scroll positions back to the view model. When a refresh or a new
 * page arrives, fetchPages reads the visible index range from listState and asks the view model
 * for those pages. Each row has accept and reject buttons that call the view model by profile id,
 * and errors from the view model open an error screen while the view exists.
 */
package ru.dalmenix.search2.activities.friends

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.compose2.IconWord
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.ServiceCard
import ru.dalmenix.search2.core_ui.components.graphics.ScreenAnnotation
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutSmall
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search.services.TransitionManager

class InFriendsListFragment : ListScreenFragment<FriendData>() {

    /**
     * Resolved through ServiceDelegate and used for every navigation this screen performs: service
     * screens, profiles and errors.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * The view model belongs to the parent fragment, so it outlives this fragment's recreation and
     * is shared with anything else using that owner; requireParentFragment throws if this fragment
     * is not nested in another fragment.
     */
    private val viewModel: InFriendsListViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    init {
        // Set in the initializer so the ad configuration is in place before any lifecycle callback
        // of the base class runs.
        adConfig = NativeAdsRepository.AdsListConfig(
            NativeAdsRepository.UnitType.Friends,
            NativeAdsRepository.SizeType.Small,
            5,
            20
        )
    }

    // Requests the pages around the currently visible list items.
    private fun fetchPages() {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        // With nothing visible, both ends fall back to -1, so an empty list sends fetch(-1, -1);
        // with rows 3 through 9 on screen it sends fetch(3, 9).
        val startPos = visibleItems.firstOrNull()?.index ?: -1
        val endPos = visibleItems.lastOrNull()?.index ?: -1
        viewModel.fetch(startPos, endPos)
    }

    @Composable
    override fun Content() {
        FragmentLayout(viewModel) {
            // Until each LiveData emits, the initial values apply: not empty, not loading and an
            // empty list.
            val isEmpty by viewModel.friendsListEmptyLive.observeAsState(false)
            val isLoading by viewModel.fetchNextPageProgressLive.observeAsState(false)
            val list by viewModel.friendsListLive.observeAsState(listOf())
            // The lambda passes each value DrawList reports on to viewModel.scroll.
            DrawList(list, isLoading, isEmpty) {
                viewModel.scroll(it)
            }
        }
    }

    @Composable
    override fun DrawEmpty(data: EmptyData) {
        // verticalScroll lets the picture and both cards scroll on short screens, while Center
        // arrangement centres them when they fit.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScreenAnnotation(
                imageRes = R.drawable.pic_spread_arms,
                titleRes = R.string.friends_in_empty_title,
                textRes = R.string.friends_in_empty_description
            )

            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ServiceCard(
                    iconId = R.drawable.icn_velsavik_serc,
                    titleId = R.string.service_profile_day_text,
                    descriptionId = R.string.service_profile_day_desc
                ) {
                    // requireActivity is read at click time, when the fragment is attached.
                    transition.openVelsaVikCountries(requireActivity())
                }

                Spacer(Modifier.height(14.dp))

                ServiceCard(
                    iconId = R.drawable.icn_topsearch_serv,
                    titleId = R.string.service_profile_up_text,
                    descriptionId = R.string.service_profile_up_desc
                ) {
                    transition.openProfileUp(requireActivity())
                }
            }
        }
    }

    /**
     * A pull-to-refresh re-requests only the pages around what is currently on screen.
     */
    override fun onListRefresh() {
        fetchPages()
    }

    override fun onPageCome() {
        // The base class handles the arriving page first, then the visible range is fetched again.
        super.onPageCome()
        fetchPages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // errors are not delivered to a dead view.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborError(requireActivity(), error)
        }
    }

    /**
     * ExperimentalMaterialApi is needed for the clickable Surface overload used by the two
     * buttons.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ListItem(index: Int, data: FriendData) {
        // Keyed on data, so the ProfileVO is rebuilt only when the row's FriendData changes, not
        // on every recomposition.
        val profile = remember(data) { ProfileVO().makeByProfileData(data.profileData) }

        // Tapping the row anywhere outside the buttons opens the profile by its id.
        ProfileItemSheet(
            profile = profile,
            onClick = {
                transition.openProfile(requireActivity(), profile.id)
            },
            content = {
                ProfileItemLayoutSmall(
                    data = profile,
                    padding = PaddingValues(12.dp, 8.dp, 6.dp, 8.dp)
                ) {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Transparent circular surfaces keep the row's background visible and
                            // give each icon its own round tap area; reject is placed before
                            // accept.
                            Surface(
                                onClick = {
                                    viewModel.rejectFriendship(profile.id)
                                },
                                shape = CircleShape,
                                color = Color.Transparent,
                                content = {
                                    IconWord(
                                        painterResource(R.drawable.icn_item_profile_reject),
                                        stringResource(R.string.heart_offered_reject),
                                        LocalContentColor.current,
                                    )
                                }
                            )

                            // Accepting sends only the profile id to the view model; updating the
                            // list is left to the LiveData it publishes.
                            Surface(
                                onClick = {
                                    viewModel.acceptFriendship(profile.id)
                                },
                                shape = CircleShape,
                                color = Color.Transparent,
                                content = {
                                    IconWord(
                                        painterResource(R.drawable.icn_item_profile_accept),
                                        stringResource(R.string.heart_offered_accept),
                                        LocalContentColor.current,
                                    )
                                }
                            )
                        }
                    }
                }
            }
        )

        // Drawn after every row, including the last.
        ListDivider()
    }

}
