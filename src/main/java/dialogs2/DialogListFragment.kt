/*
 * Shows one type of dialog list as a Compose list that pages through DialogListViewModel, and
 * borrows the parent fragment's DialogsViewModel for the placeholder content and its events. Promo
 * profiles are drawn ahead of the first item, and their regular rows are replaced with empty
 * boxes. Page-shown and load callbacks call restoreScrollPosition, which maps the visible item
 * indices to the pages those items came from and requests those pages. A value from the sync
 * repository's countFlow is seeded in onCreate, and each later change to it forces a reload of
 * page 0.
 */
package dialogs2

import app.ads.NativeAdsListFragment
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import communicate.CommunicateEvent
import communicate.CommunicateOpenAction
import app.links.ServiceDelegate
import app.compose.state.HalfWidthDivider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import listconfig.ListConfig
import app.profile.view.ProfileOverlay
import app.compose2.OptionalPanel
import profile.toProfileVO
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.search2.repositories.DialogsSyncRepository
import account.TransitionManager

class DialogListFragment : NativeAdsListFragment<DialogData>() {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val dialogsSyncRepository by ServiceDelegate(DialogsSyncRepository::class.java)

    /**
     * Scoped to the parent fragment, so this instance, its state and its emptyStateViewed flag are
     * shared with the parent, not created per list.
     */
    private val dialogsViewModel by viewModels<DialogsViewModel>(ownerProducer = { requireParentFragment() })
    val dialogListViewModel by viewModels<DialogListViewModel>()

    init {
        properties = ListConfig.Properties(ListConfig.Section.Dialogs, ListConfig.Size.Small, 7)
    }

    /**
     * Holds the last countFlow value this fragment saw. onCreate sets it, and the collector in
     * onViewCreated compares against it and updates it.
     */
    private var profileId = 0L

    @Composable
    override fun renderPlaceholder() {
        // Collects the shared state only while the lifecycle is at least STARTED.
        val state = dialogsViewModel.state.collectAsStateWithLifecycle()
        OptionalPanel(
            viewModel = dialogListViewModel,
            enabledContent = {
                DialogsContent(
                    state = state.value,
                    eventsHandler = DialogEventsHandler(dialogsViewModel),
                )
            },
        )
    }

    override fun onPageShown() {
        trackListsShown()
        restoreScrollPosition(true)
    }

    override fun onLoadStarted() {
        // onLoadFinished always refreshes the visible pages, but at load start this refresh runs
        // only when automatic next-page loading is off.
        if (!dialogListViewModel.autoLoadNextPage.value) {
            restoreScrollPosition(true)
        }
    }

    override fun onLoadFinished() {
        restoreScrollPosition(true)
    }

    @Composable
    override fun DialogListItem(
        index: Int,
        data: DialogData,
    ) {
        val promoProfiles = dialogListViewModel.promoProfiles.value
        // Promo rows are emitted inside the first item's composable, so they scroll with it. In
        // the Read list, only promo profiles with no messages are shown.
        if (index == 0) {
            promoProfiles.forEach { profile ->
                if (profile.messagesCount == 0 || dialogListViewModel.dialogListType != DialogListType.Read) {
                    DialogItem(
                        dialogData = profile,
                        favoriteProfile = true,
                    )
                }
            }
        }
        // Dialogs already shown at the top of the list leave an empty item here
        val isFavorite = promoProfiles.any { it.profileData.id == data.profileData.id }
        if (isFavorite) {
            Box {}
        } else {
            DialogItem(
                dialogData = data,
                favoriteProfile = false,
            )
        }
    }

    @Composable
    fun DialogItem(
        dialogData: DialogData,
        favoriteProfile: Boolean,
    ) {
        // Keyed on dialogData, so the ProfileVO conversion and the click lambdas below are rebuilt
        // only when the item's data changes.
        val (messagesCount, profileVo) = remember(dialogData) {
            Pair(dialogData.messagesCount, toProfileVO(dialogData.profileData, true))
        }
        ProfileOverlay(
            profileVO = profileVo,
            onProfileClick = remember(dialogData) {
                { transition.openChat(requireActivity(), dialogData.profileData.id) }
            },
            onAvatarClick = remember(dialogData) {
                { transition.openProfile(requireActivity(), dialogData.profileData.id) }
            },
        ) {
            DialogContentBinder(
                profile = profileVo,
                messages = messagesCount,
                favoriteProfile = favoriteProfile,
            )
        }
        HalfWidthDivider()
    }

    // Reloads the pages that cover the visible items; when the last loaded page is visible
    // far enough down the list, the next page is requested as well.
    fun restoreScrollPosition(force: Boolean) {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        val firstVisibleItem = visibleItems.firstOrNull()?.index ?: -1
        val lastVisibleItem = visibleItems.lastOrNull()?.index ?: -1
        val viewModel = dialogListViewModel
        val visibleRange = firstVisibleItem..lastVisibleItem
        val dialogs = viewModel.dialogs
        // No visible items (empty or not yet laid out) falls back to page 0.
        if (firstVisibleItem == -1) {
            viewModel.loadPages(0, 0, force)
            return
        }
        try {
            // Any visible index outside dialogs throws, which sends control to the catch below and
            // the same page 0 fallback.
            val pages = visibleRange.map { position ->
                if (dialogs.size <= position || position < 0) {
                    throw IllegalArgumentException("dialogs does not contain position at $position")
                }
                dialogs[position].page
            }
            // The range is non-empty and every index in it passed the bounds check, so pages and
            // dialogs both hold values here.
            val fromPage = pages.minOrNull()!!
            val toPage = pages.maxOrNull()!!
            val lastPage = dialogs.maxByOrNull { it.page }!!.page
            // For example, visible indices 8..12 with pages 1,1,2,2,2 and a highest loaded page of
            // 2 give fromPage 1 and toPage 2. Since 2 is the last page and index 12 is at least
            // 10, loadPages(1, 3, force) asks for one more page. With the last visible index at 9,
            // it would stay at loadPages(1, 2, force).
            viewModel.loadPages(
                fromPage,
                if (toPage == lastPage && visibleRange.last >= 10) toPage + 1 else toPage,
                force,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.loadPages(0, 0, force)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The DIALOG_TYPE argument must be present and must be a DialogListType, or the cast
        // throws and creation fails.
        dialogListViewModel.dialogListType = requireArguments().getSerializable("DIALOG_TYPE") as DialogListType
        profileId = dialogsSyncRepository.countFlow.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so changes made while stopped are picked up on the next start by comparing against
            // profileId.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dialogsSyncRepository.countFlow
                    .filter { it != profileId }
                    .collect { selectedId ->
                        if (selectedId != profileId) {
                            // Updating profileId first means a repeated emission of the same value
                            // does not reload again.
                            profileId = selectedId
                            dialogListViewModel.loadPages(0, 0, true)
                        }
                    }
            }
        }
    }

    /**
     * Every branch that leads to navigation first reports a metric through metricaRepository and
     * then hands the action to triggerCommunicateAction on the shared view model.
     */
    private class DialogEventsHandler(private val receiver: DialogsViewModel) : (CommunicateEvent) -> Unit {
        override operator fun invoke(event: CommunicateEvent) {
            when (event) {
                is CommunicateEvent.OpenProfile -> {
                    receiver.metricaRepository.dialogsEmptyProfileClicked(event.profileId, event.cardPosition)
                    receiver.triggerCommunicateAction(CommunicateOpenAction.OpenProfile(event.profileId))
                }
                is CommunicateEvent.StartConversation -> {
                    receiver.metricaRepository.dialogsEmptyStartChatClicked(event.profileId, event.cardPosition)
                    receiver.triggerCommunicateAction(CommunicateOpenAction.OpenConversation(event.profileId))
                }
                CommunicateEvent.OpenWriteMe -> {
                    receiver.metricaRepository.dialogsEmptyWriteMePromoClicked()
                    receiver.triggerCommunicateAction(CommunicateOpenAction.OpenWriteMe)
                }
                CommunicateEvent.ReloadCommunicateUsers -> receiver.loadCommunicateProfiles()
                CommunicateEvent.EmptyStateViewed -> {
                    // The flag lives on the parent-scoped view model, so the empty-state metric is
                    // reported at most once per view model instance, however often the event
                    // fires.
                    if (!receiver.emptyStateViewed) {
                        receiver.emptyStateViewed = true
                        receiver.metricaRepository.dialogsEmptyStateViewed()
                    }
                }
            }
        }
    }
}
