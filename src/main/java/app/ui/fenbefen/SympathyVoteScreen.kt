package app.ui.fenbefen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dramevia.FenbefenNewMainUiState
import app.dramevia.SympathyAction
import app.fenbefen.SympathyDispatchFunction
import app.superlike.SuperlikeDialog
import app.superlike.SuperlikeSheetCloseMethod
import app.superlike.SuperlikeSheetData
import app.superlike2.VoteStackCard
import app.superlike2.SuperlikeRowState
import app.superlike2.SuperlikeSendAction
import app.superlike2.superlikeButton
import app.theme.LocalAppColors
import fenbefen.search.FenbefenSearchState
import fenbefen.search.RangeAction
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.DraggableCard
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.LikeButton
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SkipButton
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.rememberSwipeController
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

/**
 * The voting screen: the current profile as a card that is swiped right to like and left to
 * skip, with the same two choices as buttons below it and the superlike button between them. A
 * swipe right is a like, a swipe left a skip; both go to [onVoteEvent]. The superlike button sends
 * a superlike when one is at hand, else opens the superlike sheet (buy one) or, with none left to
 * buy, the limit notice. The other search states show their message and the way out.
 */
@Composable
internal fun SympathyVoteScreen(
    mainUiState: StateFlow<FenbefenNewMainUiState>,
    voteUiState: FenbefenSearchState,
    onMainEvent: (SympathyAction) -> Unit,
    onVoteEvent: (RangeAction) -> Unit,
) {
    val mainState = mainUiState.collectAsState()
    // The first profiles are asked for once, when the screen first appears.
    LaunchedEffect(Unit) {
        onVoteEvent(RangeAction.InitialLoad)
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background),
        contentAlignment = Alignment.Center,
    ) {
        when (voteUiState) {
            is FenbefenSearchState.Done -> {
                val user = voteUiState.findCurrentUser()
                if (user == null) {
                    CircularProgressIndicator(color = LocalAppColors.current.progressIndicator)
                } else {
                    // A new profile gets a new card, so the swiped card never comes back.
                    key(user.id) {
                        VoteCard(user, mainState.value, onMainEvent, onVoteEvent)
                    }
                }
            }
            FenbefenSearchState.Loading -> {
                CircularProgressIndicator(color = LocalAppColors.current.progressIndicator)
            }
            FenbefenSearchState.Empty -> {
                VoteMessage(stringResource(R.string.fenbefen_vote_empty), stringResource(R.string.fenbefen_vote_retry)) {
                    onVoteEvent(RangeAction.Reload)
                }
            }
            is FenbefenSearchState.Error -> {
                VoteMessage(voteUiState.error.firstErrorText.orEmpty(), stringResource(R.string.fenbefen_vote_retry)) {
                    onVoteEvent(RangeAction.Reload)
                }
            }
            FenbefenSearchState.ErrorNoAvatar -> {
                VoteMessage(stringResource(R.string.fenbefen_vote_no_avatar), stringResource(R.string.fenbefen_vote_add_photo)) {
                    onMainEvent(SympathyAction.AddPhoto)
                }
            }
            FenbefenSearchState.ErrorLimit -> {
                // VIP users have no offer to buy; they wait for the limit to reset.
                val offerVip = !mainState.value.isVip
                VoteMessage(
                    stringResource(R.string.fenbefen_vote_limit),
                    if (offerVip) stringResource(R.string.base_buy_vip) else null,
                ) {
                    onMainEvent(SympathyAction.OpenVip)
                }
            }
        }
    }
}

@Composable
private fun VoteCard(
    user: SympathyVoteUser,
    mainState: FenbefenNewMainUiState,
    onMainEvent: (SympathyAction) -> Unit,
    onVoteEvent: (RangeAction) -> Unit,
) {
    val controller = rememberSwipeController()
    val scope = rememberCoroutineScope()
    val limits = mainState.superlikeLimits
    // Limits not loaded yet count as a superlike to buy.
    val superlikeAction = limits?.action() ?: SuperlikeAction.Purchase
    val rowState = SuperlikeRowState(action = superlikeAction, purchasing = mainState.superlikePurchasing)
    var sheetOpened by rememberSaveable { mutableStateOf(false) }
    var limitNoticeOpened by rememberSaveable { mutableStateOf(false) }
    // Once the limit notice was seen, the button no longer reacts while none are left.
    var limitNoticeSeen by rememberSaveable { mutableStateOf(false) }
    val card = remember(user) { VoteStackCard.UserCard(user) }
    val onSuperlikeTapped = remember(onMainEvent) { SympathyDispatchFunction(3, onMainEvent) }
    // The action's states (sending, requests, flight, result, dialog, card) are remembered in its
    // call and read back from it.
    val superlike = SuperlikeSendAction(
        rowState,
        superlikeAction == SuperlikeAction.Exhausted && limitNoticeSeen,
        onSuperlikeTapped,
        {
            if (superlikeAction == SuperlikeAction.Exhausted) limitNoticeOpened = true else sheetOpened = true
        },
        { _: VoteStackCard -> onVoteEvent(RangeAction.Swipe(SwipeDirection.Center, SympathyVoteType.SuperLike)) },
        card,
        remember { mutableStateOf(false) },
        remember { mutableIntStateOf(0) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf<Any?>(null) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf<Int?>(null) },
    )
    // The superlike taken: the card flies off, then the superlike is sent for it.
    LaunchedEffect(superlike.isSending.value) {
        if (superlike.isSending.value == true && superlike.targetId.value == card.id) {
            superlike.isAnimating.value = true
            controller.swipeRight()
            superlike.isAnimating.value = false
            @Suppress("UNCHECKED_CAST")
            (superlike.pendingCallback.value as? (VoteStackCard) -> Unit)?.invoke(card)
        }
    }
    // A superlike bought (or given) closes the sheet.
    LaunchedEffect(superlikeAction) {
        if (superlikeAction == SuperlikeAction.Send) sheetOpened = false
    }
    // A refused superlike asks for coins or tells that none are left.
    LaunchedEffect(mainState.superlikeSheetRequests) {
        if (mainState.superlikeSheetRequests > 0) sheetOpened = true
    }
    LaunchedEffect(mainState.superlikeExhaustedRequests) {
        if (mainState.superlikeExhaustedRequests > 0) limitNoticeOpened = true
    }
    LaunchedEffect(sheetOpened) {
        if (sheetOpened) onMainEvent(SympathyAction.SuperlikeSheetShown)
    }
    // Right is a like and left a skip; a card left in the centre sends nothing.
    val vote = { direction: SwipeDirection ->
        when (direction) {
            SwipeDirection.Right -> onVoteEvent(RangeAction.Swipe(direction, SympathyVoteType.Like))
            SwipeDirection.Left -> onVoteEvent(RangeAction.Swipe(direction, SympathyVoteType.NoLike))
            SwipeDirection.Center -> Unit
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        DraggableCard(
            modifier = Modifier.weight(1f, fill = false),
            controller = controller,
            onDragStart = { onVoteEvent(RangeAction.DragStart) },
            onStartAnimate = vote,
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.BottomStart,
            ) {
                AsyncPhoto(user.avatar?.toFullSize(), Modifier.fillMaxSize())
                Text(
                    text = if (user.age > 0) "${user.username}, ${user.age}" else user.username.orEmpty(),
                    modifier = Modifier.padding(16.dp),
                    color = LocalAppColors.current.background,
                )
            }
        }
        Row(
            Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A button plays the same fly-off as a swipe, then sends the vote.
            SkipButton(disabled = controller.isWorking) {
                scope.launch {
                    controller.swipeLeft()
                    vote(SwipeDirection.Left)
                }
            }
            superlikeButton(
                dimmed = superlikeAction == SuperlikeAction.Exhausted,
                selected = superlike.showDialog.value == true,
                animating = superlike.isAnimating.value == true,
                onClick = { superlike.invoke() },
            )
            LikeButton(isSelected = false) {
                scope.launch {
                    controller.swipeRight()
                    vote(SwipeDirection.Right)
                }
            }
        }
    }
    if (sheetOpened) {
        // Only a VIP whose VIP superlikes are spent sees the limit in the sheet.
        val price = mainState.superlikePrice
        SuperlikeDialog(
            SuperlikeSheetData(
                isLimitReached = mainState.isVip && limits?.vip?.count == 0,
                price = price,
                hasEnoughCoins = !mainState.superlikePurchasing && mainState.coinBalance >= price,
                balance = mainState.coinBalance,
                isPurchasing = mainState.superlikePurchasing,
                showVip = !mainState.isVip,
                message = mainState.superlikeSheetMessage,
                messageId = mainState.superlikeSheetMessages,
            ),
            onBuySuperlike = { onMainEvent(SympathyAction.BuySuperlike) },
            onBuyCoins = {
                sheetOpened = false
                onMainEvent(SympathyAction.SuperlikeSheetBuyCoinsTapped)
                onMainEvent(SympathyAction.OpenBalanceRefill)
            },
            onOpenVip = {
                sheetOpened = false
                onMainEvent(SympathyAction.SuperlikeSheetVipTapped)
                onMainEvent(SympathyAction.OpenVip)
            },
            onCancel = { sheetOpened = false },
            onDismissRequest = { hide ->
                // While a purchase runs the sheet stays for its answer.
                if (hide) {
                    sheetOpened = false
                    onMainEvent(SympathyAction.SuperlikeSheetClosed(SuperlikeSheetCloseMethod.CloseButton))
                }
            },
        )
    }
    if (limitNoticeOpened) {
        val close = {
            limitNoticeOpened = false
            limitNoticeSeen = true
        }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.base_i_saw)) } },
            title = { Text(stringResource(R.string.fenbefen_superlike_limit_title)) },
            text = { Text(stringResource(R.string.fenbefen_superlike_exhausted_text)) },
        )
    }
}

@Composable
private fun VoteMessage(text: String, buttonText: String?, onClick: () -> Unit) {
    Column(
        Modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, color = LocalAppColors.current.textPrimary, textAlign = TextAlign.Center)
        if (buttonText != null) {
            TextButton(onClick = onClick) {
                Text(buttonText, color = LocalAppColors.current.accent)
            }
        }
    }
}
