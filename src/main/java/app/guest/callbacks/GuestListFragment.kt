package app.guest.callbacks

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import app.links.ServiceDelegate
import app.compose.state.drawHalfDivider
import app.webrtc.RelativeTimeFormatter
import app.ads.NativeAdsListFragment
import app.composables.DayPassCard
import app.composables.GuestsHeader
import app.profile.view.profileOverlay
import app.ui.content2.DataItemContent
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import account.TransitionManager
import app.theme.LocalAppColors
import app.vo.ProfileVO
import app.vo.toProfileVO
import mint.dating.R

class GuestListFragment : NativeAdsListFragment<GuestData>() {
    companion object {
        private val gutter = 16.dp
        private val topGutter = gutter
        private val noGutter = 0.dp
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    val viewModel: GuestListViewModel by createViewModelLazy(
        GuestListViewModel::class,
        { viewModelStore },
        factoryProducer = { FunctionViewModelFactory { GuestListViewModel(requireActivity().application, guestListType) } }
    )

    init {
        // An ad follows every sixth guest.
        navItem = NativeAdsRepository.AdsListConfig(NativeAdsRepository.UnitType.Guests, NativeAdsRepository.SizeType.Small, 6, 6)
    }

    override fun onPageShown() {
        updateLastRefresh()
        // The observer has no lifecycle owner, so it stays until the removeObserver call in
        // onPageHidden; those two calls must stay paired. Each load asks for the profile of the day.
        viewModel.loadingState.observeForever(viewModel.scrollListener)
        viewModel.fetchPage(0)
        // Stops any earlier timer so repeated calls to onPageShown never leave two reload timers
        // running.
        viewModel.fetchTimer?.stop()
        // Reload every minute while the page is visible
        viewModel.fetchTimer = viewModel.timerFactory.start(60000L, false) { viewModel.fetchPage(0) }
    }

    override fun onPageHidden() {
        viewModel.fetchTimer?.stop()
        // Clearing the reference makes the stop in onPageShown a no-op after a hide.
        viewModel.fetchTimer = null
        viewModel.loadingState.removeObserver(viewModel.scrollListener)
    }

    @Composable
    override fun renderPlaceholder() {
        val guests by viewModel.guestsLiveData.observeAsState()
        val loading by viewModel.loadingState.observeAsState()
        val empty by viewModel.filterState.observeAsState()
        // The empty state shows only once a load has found no guests.
        listComposable(
            items = guests.orEmpty(),
            isLoading = loading == true,
            isSuccess = empty == true,
            emptyData = EmptyData(imageId = R.drawable.pic_spread_arms, titleId = R.string.nav_guests),
        )
    }

    /**
     * No guests: the guests' header with the profile of the day's card over the page (rounded at
     * the bottom under the card), the ad below it; without an ad the header takes the whole page.
     */
    @Composable
    override fun emptyState(data: EmptyData) {
        val currentProfile by viewModel.currentProfile.observeAsState()
        val refreshing by viewModel.loadingState.observeAsState()
        val ad = rememberAdItem()
        val scrollState = rememberScrollState()
        var headerModifier = Modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.headerBackground,
                RoundedCornerShape(
                    bottomEnd = if (currentProfile != null) gutter else noGutter,
                    bottomStart = if (currentProfile != null) gutter else noGutter
                )
            )
            .padding(vertical = topGutter)
        Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
            if (ad == null) {
                headerModifier = headerModifier.weight(1f)
            }
            Box(headerModifier, contentAlignment = Alignment.Center) {
                val header: (@Composable () -> Unit)? = if (currentProfile != null) {
                    { ProfileHeader() }
                } else null
                GuestsHeader(refreshing == true, { updateLastRefresh() }, header)
            }
            if (ad != null) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(LocalAppColors.current.background)
                        .verticalScroll(scrollState)
                ) {
                    adItemContent(ad, showDivider = false)
                }
            }
        }
    }

    override fun onListRefresh() {
        viewModel.refresh()
    }

    override fun onLoadFinished() {
        // The refresh runs in the view model's scope, so it outlives this fragment's view.
        viewModel.refresh()
    }

    override fun onLoadStarted() {
        // The end of the list was reached: ask for the page after the last one requested.
        viewModel.nextPage += 1
        viewModel.fetchPage(viewModel.nextPage)
    }

    @Composable
    override fun listItem(index: Int, data: GuestData) {
        // The own profile card is shown before the third item
        if (index == 2) {
            MiniProfileCard()
        }
        val invisible = remember(data) { data.invisible }
        // Because it is keyed on the item, the relative time is formatted once per item and does
        // not advance while the row stays composed. A null guest time gives no time text.
        val time = remember(data) {
            val visitingTime = data.guestTime
            if (visitingTime != null) RelativeTimeFormatter(requireContext()).apply { startTime = visitingTime }.formatTime() else null
        }
        val profile = remember(data) { data.profileData.toProfileVO(true) }

        // Invisible guests get no ripple and open no profile on click, but they can still be
        // removed with a long click.
        profileOverlay(
            profile,
            onClick = remember(data, invisible) { { if (!invisible) openProfile(data.profileData.id) } },
            onLongClick = remember(data) { { viewModel.onProfileRemove(data) } },
            ripple = !invisible,
            content = { GuestRow(time, profile, invisible) }
        )

        drawHalfDivider()
    }

    @Composable
    private fun GuestRow(time: String?, profile: ProfileVO, invisible: Boolean) {
        // A visible guest is named beside the time of the visit, as the older guest row did.
        val title = if (invisible) requireContext().getString(R.string.guest_invisible) else listOfNotNull(profile.name, time).joinToString(", ")
        DataItemContent(profile, title, profile.marked)
    }

    /** The card of the profile of the day, which opens that profile; nothing while there is none. */
    @Composable
    fun ProfileHeader() {
        val currentProfile by viewModel.currentProfile.observeAsState()
        currentProfile?.let {
            val profile = remember(it) { it.toProfileVO(true) }
            DayPassCard(profile, profile.status) { openProfile(it.id) }
        }
    }

    @Composable
    fun MiniProfileCard() {
        val currentProfile by viewModel.currentProfile.observeAsState()
        currentProfile?.let {
            val profile = remember(it) { it.toProfileVO(true) }
            profileOverlay(
                profile,
                onClick = remember(it) { { openProfile(it.id) } },
                content = { DataItemContent(profile, profile.name, profile.marked) }
            )
            drawHalfDivider()
        }
    }

    /**
     * The view model factory reads this, so the "GUEST_TYPE" argument must be set before the view
     * model is first used; a missing argument makes the cast throw.
     */
    val guestListType: GuestListType
        get() = arguments?.getSerializable("GUEST_TYPE") as GuestListType

    fun openProfile(id: Long) {
        transition.openProfileInfo(requireActivity(), id, true)
    }
}
