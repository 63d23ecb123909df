/*
 * Shows the user's event feed as a paged list in which each row has a photo with a type badge, a
 * text line and, for some event types, an action button. EventsViewModel holds the shared state:
 * the events list, the loading flag, the page counter and the first-load flag. onCreate requests
 * the first page, onLoadStarted requests further pages and onListRefresh starts again from
 * scratch. listItem turns each EventRecord into an EventVO once and draws it through
 * renderEventPhoto and renderEventDetails. Taps go through openEvent, a long press opens a removal
 * dialog whose answer reaches DeleteEventHandler, and the toolbar menu removes all events.
 */
package systemevents

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.ads.NativeAdsListFragment
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import mint.dating.R
import app.vo.EventPhotoVO
import app.vo.EventVO
import app.vo.PhotoVO
import app.vo.toProfileVO
import app.compose2.OptionalPanel
import app.profile.model.EventRecord
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarConfig
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.data.enums.EventType
import ru.dalmenix.structures.enums.Gender
import account.TransitionManager
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager as ScreensTransitionManager
import app.links.ServiceDelegate
import app.theme.LocalColors
import app.theme.LocalTypography

/**
 * List screen built on NativeAdsListFragment; the base class calls the overridden hooks below to
 * draw rows, the placeholder and the toolbar.
 */
class EventsFragment : NativeAdsListFragment<EventRecord>() {
    /**
     * Used for every navigation here except status comments, which go through the
     * ScreensTransitionManager taken from ServiceLocator in openEvent.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to this fragment by viewModels(), so the composables, the load callbacks and the menu
     * action all work on the same events list and loading state.
     */
    internal val viewModel: EventsViewModel by viewModels()

    init {
        // Set in the constructor, so the list configuration exists as soon as the fragment
        // instance does.
        navItem = NativeAdsRepository.AdsListConfig(
            NativeAdsRepository.UnitType.Events,
            NativeAdsRepository.SizeType.Small,
            7,
            20
        )
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // The title view is inflated with no parent and handed to ToolBarConfig, which places it.
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.events_activity_title)

        // The single menu item carries a question title and text along with its action; the action
        // passes the view model to DeleteAllEventsTask.
        val itemModel = MenuDecl.SingleItem(
            title = R.string.events_activity_hide_all_events,
            icon = R.drawable.pic_attention,
            dialogTitle = R.string.events_activity_hide_all_events_question,
            dialogText = R.string.events_activity_hide_all_events_question_2,
            onClick = { DeleteAllEventsTask(viewModel).run() }
        )
        val menuItems = mutableListOf(MenuDecl.Item(itemModel))
        val menu = MenuDecl(menuItems)

        return ToolBarConfig(view, menuDecl = menu)
    }

    @Composable
    override fun renderPlaceholder() {
        // Passes the live events list, the current loading value and the empty-state flag, so the
        // list can tell loading, empty and filled apart.
        OptionalPanel.showPanel(viewModel) {
            // The empty state shows once a load has finished with no events.
            listComposable(
                viewModel.events,
                viewModel.isLoading.value,
                !viewModel.firstLoad && viewModel.events.isEmpty(),
                EmptyData(
                    imageId = R.drawable.pic_spread_arms,
                    titleId = R.string.events_empty_title,
                    messageId = R.string.events_empty_text
                )
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun listItem(index: Int, data: EventRecord) {
        val dao = data.dao
        // Keyed on the record, so the two getProfile lookups and the photo filtering run once per
        // record rather than on every recomposition. With photoId 15 and targetId 7, the two id
        // slots get 15 and 7; with photoId 0 and targetId 7, they get 7 and 0. Only items of type
        // EventPhotoVO are kept, and a null items list gives an empty list.
        val event = remember(data) {
            // The record names the photo it is about (photoId) and the object of the event
            // (targetId: the gift, post or status); the photo belongs to the recipient. An event
            // with no sender is anonymous.
            EventVO(
                data.id,
                data.dateTime,
                data.page,
                index,
                data.eventType,
                dao.getProfile(data.senderId).toProfileVO(true),
                dao.getProfile(data.recipientId).toProfileVO(true),
                data.items.orEmpty().filterIsInstance<EventPhotoVO>(),
                if (data.photoId != 0L) data.photoId else data.targetId,
                if (data.photoId != 0L) data.targetId else 0L,
                data.recipientId,
                data.recipientId,
                data.avatar?.toSmall(),
                data.text,
                data.senderId == 0L,
                data.blockReason
            )
        }

        // Remembered per event so the clickable modifier gets the same lambda instances across
        // recompositions. A tap opens the event, a long press asks whether to remove it (the
        // answer comes back to REMOVE_EVENT_REQUEST_KEY).
        val onClick = remember(event) { { openEvent(event) } }
        val onLongClick = remember(event) { { ShowRemoveEventDialog(this, event).run() } }

        // The whole row takes taps and long presses; for photo events the photo also opens the
        // event through its own clickable, so both paths end in openEvent.
        Box(Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
            // Text inside the row takes primaryText as its default colour unless a style overrides
            // it.
            CompositionLocalProvider(LocalContentColor provides LocalColors.current.primaryText) {
                Row(Modifier.padding(16.dp)) {
                    renderEventPhoto(event, 56.dp, 8.dp)
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        renderEventDetails(event)
                    }
                }
            }
        }
        // The divider sits outside the clickable Box, so it is not part of the row's touch area.
        ListDivider()
    }

    @Composable
    fun renderEventPhoto(event: EventVO, size: Dp, cornerRadius: Dp) {
        // BottomEnd stacks the badge over the bottom-right corner of the photo.
        Box(contentAlignment = Alignment.BottomEnd) {
            // Gift events ignore photoUrl and build the image address from sourceId, which holds
            // photoId or, when that is 0, targetId.
            val url = remember(event) {
                if (event.eventType != EventType.NewGift) {
                    event.photoUrl
                } else {
                    "http://images.example/base/gifts/" + event.sourceId + "small.jpg"
                }
            }
            // Only these types make the photo itself clickable; for the others the clickable is
            // disabled.
            val isPhotoEvent = event.eventType in arrayOf(
                EventType.PhotoBlocked,
                EventType.PhotoVote,
                EventType.AlbumPhotoVote,
                EventType.NewGift,
                EventType.PhotoComment,
                EventType.AlbumPhotoComment,
                EventType.PhotoCommentReply,
                EventType.AlbumPhotoCommentReply
            )
            AsyncPhoto(
                url,
                Modifier.size(size)
                    .clip(RoundedCornerShape(cornerRadius))
                    .clickable(enabled = isPhotoEvent, role = Role.Button) { openEvent(event) }
            )

            // Badge in the corner of the photo
            val icon = when (event.eventType) {
                // All six comment and reply types share one comment badge.
                EventType.FeedComment,
                EventType.FeedCommentReply,
                EventType.PhotoComment,
                EventType.PhotoCommentReply,
                EventType.AlbumPhotoComment,
                EventType.AlbumPhotoCommentReply -> R.drawable.ic_event_comment
                // Votes choose a badge by their message: "+1" and "+5" get their own icons, and
                // any other value shows no badge.
                EventType.PhotoVote,
                EventType.AlbumPhotoVote -> when (event.message) {
                    "+1" -> R.drawable.icn_event_like_28
                    "+5" -> R.drawable.icn_event_wow_28
                    else -> null
                }
                EventType.NewGift -> R.drawable.ic_event_gift
                else -> null
            }
            if (icon != null) {
                // padding comes before background, so the circle and the icon fit into the inner
                // 28 − 2 × 6 = 16 dp of the 28 dp slot.
                Image(
                    painterResource(icon),
                    null,
                    Modifier.size(28.dp)
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                        .background(LocalColors.current.iconBackground, CircleShape)
                )
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun renderEventDetails(event: EventVO) {
        val eventType = event.eventType
        val blockReason = event.blockReason
        // From
        val isMale = event.profileFrom.gender == Gender.Male
        // Anonymous senders get the male wording; any sender who is neither male nor anonymous
        // gets the female wording.
        val status = if (isMale || event.anonymous) {
            when (eventType) {
                EventType.StatusComment -> stringResource(R.string.item_event_status_comment_male)
                EventType.StatusCommentReply -> stringResource(R.string.item_event_status_comment_reply_male)
                EventType.FeedComment -> stringResource(R.string.item_event_feed_comment_male)
                EventType.FeedCommentReply -> stringResource(R.string.item_event_feed_comment_reply_male)
                EventType.PhotoBlocked -> stringResource(R.string.item_event_photo_blocked_male)
                EventType.PhotoVote -> stringResource(R.string.item_event_photo_vote_male)
                EventType.PhotoComment -> stringResource(R.string.item_event_photo_comment_male)
                EventType.PhotoCommentReply -> stringResource(R.string.item_event_photo_comment_reply_male)
                EventType.AlbumPhotoVote -> stringResource(R.string.item_event_album_photo_vote_male)
                EventType.AlbumPhotoComment -> stringResource(R.string.item_event_album_photo_comment_male)
                EventType.AlbumPhotoCommentReply -> stringResource(R.string.item_event_album_photo_comment_reply_male)
                EventType.NewGift -> stringResource(R.string.item_event_new_gift_male)
                EventType.BirthDay -> stringResource(R.string.item_event_birthday_male)
                // AddedPhotos passes the photo count into the string, for example 3 for three
                // photos.
                EventType.AddedPhotos -> stringResource(R.string.item_event_added_photos_male, event.photos.size)
                else -> ""
            }
        } else {
            when (eventType) {
                EventType.StatusComment -> stringResource(R.string.item_event_status_comment_female)
                EventType.StatusCommentReply -> stringResource(R.string.item_event_status_comment_reply_female)
                EventType.FeedComment -> stringResource(R.string.item_event_feed_comment_female)
                EventType.FeedCommentReply -> stringResource(R.string.item_event_feed_comment_reply_female)
                EventType.PhotoBlocked -> stringResource(R.string.item_event_photo_blocked_female)
                EventType.PhotoVote -> stringResource(R.string.item_event_photo_vote_female)
                EventType.PhotoComment -> stringResource(R.string.item_event_photo_comment_female)
                EventType.PhotoCommentReply -> stringResource(R.string.item_event_photo_comment_reply_female)
                EventType.AlbumPhotoVote -> stringResource(R.string.item_event_album_photo_vote_female)
                EventType.AlbumPhotoComment -> stringResource(R.string.item_event_album_photo_comment_female)
                EventType.AlbumPhotoCommentReply -> stringResource(R.string.item_event_album_photo_comment_reply_female)
                EventType.NewGift -> stringResource(R.string.item_event_new_gift_female)
                EventType.BirthDay -> stringResource(R.string.item_event_birthday_female)
                EventType.AddedPhotos -> stringResource(R.string.item_event_added_photos_female, event.photos.size)
                else -> ""
            }
        }

        // The sender's name, or the anonymous label, is bold. The status is appended after a space
        // only when it is not blank, so types outside both when lists show the name alone.
        val from = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(if (event.anonymous) stringResource(R.string.event_from_anonymous) else event.profileFrom.name)
            }
            if (!status.isBlank()) {
                append(" $status")
            }
        }
        Text(from, style = LocalTypography.current.body)

        if (eventType == EventType.PhotoBlocked) {
            Spacer(Modifier.height(2.dp))
            // Tapping anywhere on the reason line opens the photo rules screen.
            val reasonModifier = Modifier.clickable { transitionManager.openPhotoRules(requireActivity()) }
            Text(
                buildAnnotatedString {
                    append(AnnotatedString(stringResource(R.string.photo_block_reason)))
                    append(' ')
                    // A known block reason is shown by its own description string; with no reason,
                    // a fallback text is shown in the brand text colour.
                    if (blockReason != null) {
                        append(
                            AnnotatedString(
                                stringResource(blockReason.getDescriptionRes()),
                                SpanStyle(fontWeight = FontWeight.Medium)
                            )
                        )
                    } else {
                        val text = stringResource(R.string.photo_block_inored_rules)
                        append(
                            AnnotatedString(
                                text,
                                SpanStyle(
                                    color = colorResource(R.color.tabor_base_colored_primary_text_color),
                                    fontWeight = FontWeight.Medium
                                )
                            )
                        )
                    }
                },
                reasonModifier,
                style = LocalTypography.current.bodySmall
            )
        }

        if (eventType == EventType.AddedPhotos) {
            Spacer(Modifier.height(4.dp))
            // Thumbnails wrap onto new lines at 56 dp each with 4 dp gaps in both directions; they
            // are the EventPhotoVO items filtered in listItem.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                event.photos.forEach { photo ->
                    AsyncPhoto(photo.photo.url, Modifier.size(56.dp))
                }
            }
        }

        Spacer(Modifier.height(4.dp))

        // Secondary text is dimmed to 60 % alpha in dark theme and 50 % in light theme. The
        // content object is created and invoked at once, so it composes under this alpha.
        CompositionLocalProvider(LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f) {
            SystemEventTextContent(this@EventsFragment, event)()
        }

        // Every button below shows its loading state while the view model is loading.
        val processing = viewModel.isLoading

        when (eventType) {
            // A birthday offers a gift to the sender.
            EventType.BirthDay -> {
                Spacer(Modifier.height(12.dp))
                val text = stringResource(R.string.events_send_gift)
                StyledButton(Modifier, text, ButtonSize.S, variant = ButtonVariant.BRAND, loading = processing.value) {
                    transitionManager.openGiftShop(this@EventsFragment, event.profileFrom.id)
                }
            }
            EventType.NewGift -> {
                // Anonymous gifts have sender id 0, so no thank-you button is offered for them.
                if (!event.anonymous) {
                    Spacer(Modifier.height(12.dp))
                    val text = stringResource(R.string.events_thanks_for_gift)
                    StyledButton(Modifier, text, ButtonSize.S, variant = ButtonVariant.BRAND, loading = processing.value) {
                        transitionManager.openGiftShop(this@EventsFragment, event.profileFrom.id)
                    }
                }
            }
            EventType.PhotoBlocked -> {
                Spacer(Modifier.height(12.dp))
                val text = stringResource(R.string.events_add_photo)
                // Unlike the gift buttons, this one uses the default variant.
                StyledButton(Modifier, text, ButtonSize.S, loading = processing.value) {
                    transitionManager.openAddPhotos(requireActivity())
                }
            }
            else -> {}
        }
    }

    override fun onLoadStarted() {
        // Skips the request while a page is already loading, so repeated scroll triggers do not
        // ask for the same page twice.
        if (!viewModel.isLoading.value) {
            viewModel.loadNextPage()
        }
    }

    override fun onListRefresh() {
        // The counter is reset to -1 and the list is cleared before loading, so the first page is
        // not appended to the old entries.
        viewModel.currentPage = -1
        viewModel.events.clear()
        viewModel.loadNextPage()
    }

    private fun openEvent(event: EventVO) {
        val eventType = event.eventType
        val profileTo = event.profileTo
        // Only photo and album-photo replies count as replies here; status and feed replies are
        // handled elsewhere or fall through to the plain profile case.
        val isReply = eventType == EventType.PhotoCommentReply
                || eventType == EventType.AlbumPhotoCommentReply
        val showPhotoComments = isReply
                || eventType == EventType.PhotoComment
                || eventType == EventType.AlbumPhotoComment
        // A comment on the owner's status opens her status with its comments, a reply the status
        // of the one who answered.
        if (eventType == EventType.StatusComment || eventType == EventType.StatusCommentReply) {
            val screens = ServiceLocator.getService(ScreensTransitionManager::class.java)
            if (eventType == EventType.StatusComment) screens.openOwnerStatusCommentsList(requireActivity())
            else screens.openStatusCommentList(requireActivity(), event.profileFrom.id)
            return
        }

        // A photo reply opens the profile of photoUserId when it is non-zero, otherwise that of
        // the recipient. For example, a reply with photoUserId 0 and recipient 42 opens profile
        // 42. sourceId and albumId select the photo, and showPhotoComments opens its comments for
        // the comment and reply types.
        transitionManager.openProfile(
            requireActivity(),
            if (isReply) event.photoUserId.takeIf { it != 0L } ?: profileTo.id else profileTo.id,
            event.sourceId,
            event.albumId,
            0,
            null,
            showPhotoComments = showPhotoComments
        )
    }

    /**
     * onCreate runs once per fragment instance, so the first page is requested once rather than on
     * every view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load events data
        viewModel.loadNextPage()

        // Add listeners
        setFragmentResultListener("REMOVE_EVENT_REQUEST_KEY", DeleteEventHandler(this))
    }
}
