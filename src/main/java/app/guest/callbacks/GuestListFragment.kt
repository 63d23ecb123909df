package app.guest.callbacks

import ads.AdItem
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
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.compose.state.drawHalfDivider
import app.webrtc.RelativeTimeFormatter
import app.composables.DayPassCard
import guestviews.GuestsHeader
import kotlinx.coroutines.launch
import app.ads.NativeAdsListFragment
import panels.showPanel
import app.profile.view.profileOverlay
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.enums.GuestListType
import scroll.verticalScrollBar
import account.TransitionManager
import app.theme.LocalAppColors
import app.vo.toProfileVO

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
        factoryProducer = { FunctionViewModelFactory { GuestListViewModel(guestListType) } }
    )

    init {
        adConfig = AdItem.Config(AdItem.Type.Guests, AdItem.Size.Small, 6)
    }

    override fun onPageShown() {
        updateLastRefresh()
        viewModel.guestsCounter.reset()
        // Writing the value back turns a null state into false and leaves true as true.
        viewModel.activeState.value = viewModel.activeState.value == true
        viewModel.profilesRepository.reloadCounters()
        // The observer has no lifecycle owner, so it stays until the removeObserver call in
        // onPageHidden; those two calls must stay paired.
        viewModel.refreshingState.observeForever(viewModel.refreshingObserver)
        viewModel.load(viewModel.primaryRequest)
        viewModel.load(viewModel.secondaryRequest)
        // Cancels any earlier timer so repeated calls to onPageShown never leave two reload timers
        // running.
        viewModel.refreshTimer?.cancel()
        // Reload every minute while the page is visible
        viewModel.refreshTimer = viewModel.repeatingTimers.start(60000L, { viewModel.load(viewModel.primaryRequest) }, false)
    }

    override fun onPageHidden() {
        viewModel.refreshTimer?.cancel()
        // Clearing the reference makes the cancel in onPageShown a no-op after a hide.
        viewModel.refreshTimer = null
        viewModel.refreshingState.removeObserver(viewModel.refreshingObserver)
    }

    @Composable
    override fun renderPlaceholder() {
        showPanel(viewModel) {
            ProfileHeader()
        }
    }

    @Composable
    override fun renderEmptyState(data: NativeAdsListFragment.EmptyData) {
        val currentProfile by viewModel.currentProfile.observeAsState()
        val refreshing by isRefreshing.collectAsStateWithLifecycle()
        val ad = currentAd()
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
            // Without an ad the header takes the whole screen
            if (ad == null) {
                headerModifier = headerModifier.weight(1f)
            }
            Box(headerModifier, contentAlignment = Alignment.Center) {
                val header: (@Composable () -> Unit)? = if (currentProfile != null) {
                    { ProfileHeader() }
                } else null
                GuestsHeader(refreshing, { updateLastRefresh() }, header)
            }
            if (ad != null) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(LocalAppColors.current.background)
                        .verticalScrollBar(scrollState)
                        .verticalScroll(scrollState)
                ) {
                    renderAd(ad, null, false)
                }
            }
        }
    }

    @Composable
    override fun renderCustomItem(index: Int, data: GuestData) {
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

        // Invisible guests get no ripple and no profile opening on click, but they can still be
        // removed.
        profileOverlay(profileVO = profile,
                onClick = remember(data, invisible) { { if (!invisible) openProfile(data.profileData.id) } },
                onRemove = remember(data, invisible) { { viewModel.onProfileRemove(data, invisible) } },
                ripple = !invisible,
                content = { GuestRowContent(time, profile, invisible) }
        )

        drawHalfDivider()
    }

    override fun onLoadFinished() {
        // The refresh runs in the view model's scope, so it outlives this fragment's view and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.refreshGuests()
        }
    }

    @Composable
    fun ProfileHeader() {
        val currentProfile by viewModel.currentProfile.observeAsState()
        // Nothing is drawn until the current profile has loaded.
        currentProfile?.let {
            val profile = remember(it) { it.toProfileVO(true) }
            DayPassCard(
                    profileVO = profile,
                    status = profile.status
            ) { openProfile(it.id) }
        }
    }

    @Composable
    fun MiniProfileCard() {
        val currentProfile by viewModel.currentProfile.observeAsState()
        currentProfile?.let {
            val profile = remember(it) { it.toProfileVO(true) }
            profileOverlay(
                profileVO = profile,
                content = { overlayContent(profileVO = profile) },
                onClick = remember(it) { { openProfile(it.id) } }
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer is tied to the view, unlike the forever observer that is added while the
        // page is shown.
        viewModel.refreshingState.observe(viewLifecycleOwner, Observer { updateRefreshLayout(it) })
    }
}
