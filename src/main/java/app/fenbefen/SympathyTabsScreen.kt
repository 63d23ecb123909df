/*
 * Draws the sympathy section: a tab row above the chosen list, with a snackbar host laid over the
 * bottom. The chosen tab is read from state and falls back to Swipes when none is set. A tap on a
 * tab does not switch it here; it sends a SympathyAction through onEvent and waits for a new
 * state. Card actions go out through onCardsEvent instead. Both paged lists share SympathyList,
 * which turns each loaded SympathyData into a profile row, and users without VIP see VipOffer in
 * place of the Likes list.
 */
package app.fenbefen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.state.drawHalfDivider
import app.dramevia.FenbefenNewMainUiState
import app.dramevia.LikeListType
import app.dramevia.SympathyAction
import app.profile.view.profileOverlay
import app.theme.LocalAppColors
import app.ui.content2.DataItemContent
import app.ui.fenbefen.SympathyVoteScreen
import app.vo.toProfileVO
import fenbefen.search.FenbefenSearchState
import fenbefen.search.RangeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mint.dating.R
import ru.dalmenix.search2.data.SympathyData

/**
 * The sympathy tab: a tab row over the three lists of [LikeListType]. Swipes deals the cards of
 * the people who liked the user, Likes lists them (for VIP users only) and Mutuals lists the
 * mutual sympathies. The tab shown is the state's current tab; choosing a tab goes to [onEvent].
 */
@Composable
internal fun SympathyTabsScreen(
    uiState: StateFlow<FenbefenNewMainUiState>,
    state: FenbefenNewMainUiState,
    cardsState: FenbefenSearchState,
    youLiked: Flow<PagingData<SympathyData>>,
    mutual: Flow<PagingData<SympathyData>>,
    snackbarHostState: SnackbarHostState,
    onEvent: (SympathyAction) -> Unit,
    onCardsEvent: (RangeAction) -> Unit,
) {
    // A null currentTab, as before any tab is chosen, selects the first tab and draws the card
    // screen.
    val tab = state.currentTab ?: LikeListType.Swipes
    // New likes that come while the cards wait for profiles are dealt, and their counter cleared.
    LaunchedEffect(state.newYouLikedCount) {
        // The effect runs again each time newYouLikedCount changes, and any earlier run is
        // cancelled first. Recomposing with the same count does not start it again.
        sympathyCounterEffect(cardsState, state, onCardsEvent, onEvent)
    }
    // The Box lets the snackbar host sit over the lists instead of taking space in the column.
    Box(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        Column(Modifier.fillMaxSize()) {
            // The index is the enum ordinal. It matches the tab positions only because the row
            // below walks LikeListType.entries in declaration order.
            TabRow(selectedTabIndex = tab.ordinal) {
                // There is one tab per entry, so a new entry adds a tab and also needs a title in
                // the when below. The selection only changes once SetTab has come back as a new
                // state.
                LikeListType.entries.forEach { type ->
                    Tab(
                        selected = type == tab,
                        onClick = { onEvent(SympathyAction.SetTab(type)) },
                        text = {
                            Text(
                                stringResource(
                                    when (type) {
                                        LikeListType.Swipes -> R.string.fenbefen_swipes
                                        LikeListType.Likes -> R.string.fenbefen_likes
                                        LikeListType.Mutuals -> R.string.fenbefen_mutuals
                                    }
                                )
                            )
                        }
                    )
                }
            }
            // weight(1f) gives the tab content all the height left under the tab row.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                when (tab) {
                    // The card screen gets the raw uiState flow as well as the card state, and
                    // both event channels.
                    LikeListType.Swipes -> SympathyVoteScreen(uiState, cardsState, onEvent, onCardsEvent)
                    LikeListType.Likes -> {
                        // The list of who liked the user is a VIP feature; others get the offer.
                        if (state.isVip) {
                            // The Likes list pages youLiked.
                            SympathyList(youLiked, onEvent)
                        } else {
                            VipOffer(onEvent)
                        }
                    }
                    // Mutual sympathies are shown to every user, VIP or not.
                    LikeListType.Mutuals -> SympathyList(mutual, onEvent)
                }
            }
        }
        // It is declared after the column, so it is drawn on top of the lists at the bottom edge.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Shows a paged flow of sympathies as profile rows, each followed by a divider.
 */
@Composable
private fun SympathyList(pager: Flow<PagingData<SympathyData>>, onEvent: (SympathyAction) -> Unit) {
    // Collection is tied to composition. It stops when the user leaves this tab and starts again
    // when they come back.
    val items = pager.collectAsLazyPagingItems()
    LazyColumn(Modifier.fillMaxSize()) {
        // itemCount includes rows that have not loaded yet. Reading items[index] also tells the
        // pager which row is on screen, and this is what makes it load further pages.
        items(items.itemCount) { index ->
            // Rows still loading are null and draw nothing.
            items[index]?.let { sympathy ->
                val profile = remember(sympathy) { sympathy.profileData.toProfileVO(true) }
                // A tap opens the profile; a long tap offers to remove the sympathy.
                profileOverlay(
                    profile,
                    onClick = { onEvent(SympathyAction.ProfileClick(sympathy.profileData.id)) },
                    onLongClick = { onEvent(SympathyAction.LongClick(sympathy.profileData, sympathy.sympathyType)) },
                    content = { DataItemContent(profile, profile.name, profile.marked) }
                )
                // The divider is drawn only under loaded rows, so rows still loading leave no
                // line.
                drawHalfDivider()
            }
        }
    }
}

/**
 * Stands in for the Likes list for users without VIP: a centered text and a buy button.
 */
@Composable
private fun VipOffer(onEvent: (SympathyAction) -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The string resource holds HTML markup, which fromHtml turns into styled text.
        Text(
            AnnotatedString.fromHtml(stringResource(R.string.limits_sympathy_vip)),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
        )
        // Each tap sends two actions in a fixed order: VipButton first, then OpenVip.
        TextButton(onClick = {
            onEvent(SympathyAction.VipButton)
            onEvent(SympathyAction.OpenVip)
        }) {
            Text(stringResource(R.string.base_buy_vip), color = LocalAppColors.current.accent)
        }
    }
}
