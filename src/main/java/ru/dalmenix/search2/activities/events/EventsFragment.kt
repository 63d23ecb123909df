/*
 * Shows the user's event feed (comments, photo votes, gifts, blocked photos, birthdays, added
 * photos) as a Compose list inside a paged list screen. EventsViewModel holds the items, fetches
 * pages and deletes or clears events, while the fragment renders rows and sends taps to
 * TransitionManager. Each row converts EventData into an EventVO; ListItem lays out the avatar,
 * the text column from ListItemDetails and getEventText, and an optional EventPic thumbnail.
 * Removing one event takes a long-click menu, then a confirmation dialog, then a fragment result
 * carrying the event id back to the listener registered in onCreate.
 */
package ru.dalmenix.search2.activities.events

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarConfig
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.TonalButton
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.profiles.NoAvatarImage
import app.vo.EventVO
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dao.data.EventData
import ru.dalmenix.search2.data.enums.EventType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.widgets.TaborContextMenuBuilder
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search.adapters.RelativeTimeStringBuilder
import ru.dalmenix.search2.core_ui.components.ListDivider

/**
 * Row rendering, paging, refresh and the empty state plug into ListScreenFragment through
 * overrides; the ad settings are passed to the base class from the init block.
 */
class EventsFragment : ListScreenFragment<EventData>() {

    /**
     * Every navigation action in this screen goes through this delegate-backed service, always
     * with requireActivity() as the host, so those calls assume the fragment is attached.
     */
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Fragment-scoped view model: Content, paging, refresh, deletion and the toolbar's clear-all
     * item all share this one instance.
     */
    private val viewModel by viewModels<EventsViewModel>()

    /**
     * Builds one row per event: a clickable box around avatar, details and an optional thumbnail,
     * followed by a divider outside the box.
     */
    @Composable
    override fun ListItem(index: Int, data: EventData) {
        // The conversion runs only when `data` changes, so recompositions that keep the same data
        // reuse the same EventVO.
        val item = remember(data) { EventVO().makeByEventData(data) }

        // Tapping anywhere outside the inner clickable views routes through onClick, and a long
        // press opens the remove menu.
        Box(
            modifier = Modifier.combinedClickable(
                onClick = { onClick(item) },
                onLongClick = { onLongClick(item) }
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Children that take LocalContentColor (for example Text without an explicit color)
            // use the onSurface color.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                // These dimensions are shared with EventPic so the right-hand thumbnail matches
                // the avatar's size and corner radius.
                val size = 60.dp
                val radius = 13.dp

                val avatarModifier = Modifier
                    .size(size = size)
                    .clip(shape = RoundedCornerShape(radius))

                // Does nothing for anonymous events; the anonymous branch below also attaches no
                // click handler.
                val avatarClick = {
                    if (item.anonymous.not()) {
                        transitionManager.openProfile(requireActivity(), item.profileFrom.id)
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The avatar has three cases: the anonymous image, a placeholder from the
                    // profile when there is no avatar URL, or the loaded photo.
                    if (item.anonymous) {
                        Image(
                            painter = MainTheme.images.avatarAnonymous!!,
                            contentDescription = null,
                            modifier = avatarModifier
                        )
                    } else {
                        if (item.profileFrom.avatarUrl == null) {
                            NoAvatarImage(
                                profile = item.profileFrom,
                                modifier = avatarModifier.clickable(role = Role.Button, onClick = avatarClick)
                            )
                        } else {
                            AsyncPhoto(
                                url = item.profileFrom.avatarUrl,
                                modifier = avatarModifier.clickable(role = Role.Button, onClick = avatarClick)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) lets the text column take all leftover width, which pushes any
                    // thumbnail to the row's right edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ListItemDetails(item = item)
                    }

                    // The thumbnail appears only for these eight types; EventPic tests the same
                    // list for clickability, so a thumbnail shown from here is always clickable.
                    if (item.eventType in listOf(
                            EventType.PhotoBlocked,
                            EventType.PhotoVote,
                            EventType.AlbumPhotoVote,
                            EventType.NewGift,
                            EventType.PhotoComment,
                            EventType.AlbumPhotoComment,
                            EventType.PhotoCommentReply,
                            EventType.AlbumPhotoCommentReply
                        )
                    ) {
                        Spacer(modifier = Modifier.width(12.dp))
                        EventPic(item = item, size = size, radius = radius)
                    }
                }
            }
        }

        ListDivider()
    }

    /**
     * Draws the event's photo or gift image with an optional badge icon in its bottom-right
     * corner, and opens gifts or photo comments on tap.
     */
    @Composable
    private fun EventPic(
        item: EventVO,
        size: Dp,
        radius: Dp,
    ) {
        // NewGift events show the gift image; every other type shows the related photo. The choice
        // is cached per item.
        val url = remember(item) {
            if (item.eventType != EventType.NewGift) {
                item.photoUrl
            } else {
                item.giftUrl
            }
        }

        val isClickable = item.eventType in listOf(
            EventType.PhotoBlocked,
            EventType.PhotoVote,
            EventType.AlbumPhotoVote,
            EventType.NewGift,
            EventType.PhotoComment,
            EventType.AlbumPhotoComment,
            EventType.PhotoCommentReply,
            EventType.AlbumPhotoCommentReply
        )

        // Picks the badge: a comment icon for comment types, a mark icon for votes, and a gift
        // icon for NewGift.
        val iconRes = when (item.eventType) {
            EventType.FeedComment, EventType.FeedCommentReply,
            EventType.PhotoComment, EventType.AlbumPhotoComment,
            EventType.PhotoCommentReply, EventType.AlbumPhotoCommentReply -> R.drawable.ic_event_comment

            EventType.PhotoVote, EventType.AlbumPhotoVote -> {
                // A vote shows a badge only when its message is exactly "+1" or "+5"; any other
                // message, including null, leaves iconRes null and no badge is drawn.
                when (item.message) {
                    "+1" -> R.drawable.ic_event_mark_1
                    "+5" -> R.drawable.ic_event_mark_5
                    else -> null
                }
            }

            EventType.NewGift -> R.drawable.ic_event_gift
            else -> null
        }

        // BottomEnd alignment puts the badge in the photo's bottom-right corner, and the badge's
        // 6dp offset moves it partly past that corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomEnd
        ) {
            AsyncPhoto(
                url = url,
                modifier = Modifier
                    .size(size = size)
                    .clip(shape = RoundedCornerShape(radius))
                    .clickable(enabled = isClickable, role = Role.Button) {
                        // A gift thumbnail opens the user's own gifts; a photo thumbnail opens
                        // comments for the photo identified by profileTo's id, sourceId and
                        // albumId.
                        if (item.eventType == EventType.NewGift) {
                            transitionManager.openOwnGifts(requireActivity())
                        } else {
                            transitionManager.openPhotoComments(
                                requireActivity(),
                                item.profileTo.id,
                                item.sourceId,
                                item.albumId
                            )
                        }
                    }
            )

            // Without a badge resource, only the photo is drawn.
            if (iconRes != null) {
                // The surface-colored circle behind the 28dp icon separates it from the photo
                // underneath.
                Image(
                    painter = painterResource(
                        id = iconRes
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .offset(
                            6.dp,
                            6.dp
                        )
                        .background(MaterialTheme.colors.surface, CircleShape)
                )
            }
        }
    }

    /**
     * Fills the middle column: the title line, type-specific extras (block reason, photo strip), a
     * dimmed time line and an optional action button, in that order.
     */
    @Composable
    fun ListItemDetails(
        item: EventVO
    ) {
        Text(text = getEventText(item), style = MaterialTheme.typography.subtitle1)

        // Blocked-photo events get a second line with the block reason; tapping that line opens
        // the photo rules.
        if (item.eventType == EventType.PhotoBlocked) {
            Spacer(modifier = Modifier.height(2.dp))

            val openReasons = {
                transitionManager.openPhotoRules(requireActivity())
            }
            val blockReason = item.blockReason
            Text(
                text = buildAnnotatedString {
                    append(AnnotatedString(stringResource(R.string.photo_block_reason)))
                    append(' ')
                    // If a reason exists, its description is shown in bold. Without one, a generic
                    // rules-ignored string is shown in bold with the primary brand text color.
                    if (blockReason != null) {
                        append(
                            AnnotatedString(
                                text = stringResource(blockReason.getDescriptionRes()),
                                spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                            )
                        )
                    } else {
                        append(
                            AnnotatedString(
                                text = stringResource(R.string.photo_block_inored_rules),
                                spanStyle = SpanStyle(
                                    color = colorResource(R.color.tabor_base_colored_primary_text_color),
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        )
                    }
                },
                modifier = Modifier.clickable(role = null, onClick = openReasons),
                style = MaterialTheme.typography.subtitle2
            )
        }

        // Added-photo events list every photo as a 60dp thumbnail. FlowRow wraps them onto new
        // lines when they overflow the column width.
        if (item.eventType == EventType.AddedPhotos) {
            Spacer(modifier = Modifier.height(4.dp))

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                item.photos.forEach { photo ->
                    AsyncPhoto(
                        url = photo.photo.url,
                        modifier = Modifier
                            .size(60.dp)
                            .clickable(role = Role.Button) {
                                // Here the photo owner is profileFrom, the person who added the
                                // photos, and the photo id comes from each entry rather than from
                                // item.sourceId.
                                transitionManager.openPhotoComments(
                                    requireActivity(),
                                    item.profileFrom.id,
                                    photo.photo.id,
                                    item.albumId
                                )
                            }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(4.dp))
        // The time line is dimmed, with slightly higher alpha in dark theme (0.6) than in light
        // theme (0.5).
        CompositionLocalProvider(
            LocalContentAlpha provides (if (isSystemInDarkTheme()) 0.6f else 0.5f)
        ) {
            // The formatted string is built once per time value and kept across recompositions
            // while item.time stays the same.
            val timeText = remember(item.time) {
                RelativeTimeStringBuilder(requireContext())
                    .apply {
                        setDateTime(item.time)
                    }.toDateTimeString()
            }

            Text(text = timeText, style = MaterialTheme.typography.body2.copy(fontSize = 12.sp))
        }

        // At most one action button is shown, chosen by type: upload photos after a block, thank
        // the sender for a gift, or send a birthday gift.
        when (item.eventType) {
            EventType.PhotoBlocked -> {
                Spacer(modifier = Modifier.height(12.dp))
                TonalButton(
                    text = stringResource(R.string.events_add_photo),
                    size = ButtonSize.S,
                    onClick = { transitionManager.openUploadingPhotos(requireActivity(), item.albumId) }
                )
            }

            EventType.NewGift -> {
                // An anonymous gift has no sender to thank, so no button is shown.
                if (item.anonymous.not()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Opens gift selection for the sender, passing the same fixed third argument
                    // as the birthday branch.
                    TonalButton(
                        text = stringResource(R.string.events_thanks_for_gift),
                        size = ButtonSize.S,
                        style = ButtonStyle.BRAND,
                        onClick = {
                            transitionManager.openGiftSelect(
                                requireActivity(),
                                item.profileFrom.id,
                                255
                            )
                        }
                    )
                }
            }

            EventType.BirthDay -> {
                Spacer(modifier = Modifier.height(12.dp))
                TonalButton(
                    text = stringResource(R.string.events_send_gift),
                    size = ButtonSize.S,
                    style = ButtonStyle.BRAND,
                    onClick = {
                        transitionManager.openGiftSelect(
                            requireActivity(),
                            item.profileFrom.id,
                            255
                        )
                    }
                )
            }

            else -> {}
        }
    }

    /**
     * Builds the title: the sender's name (or the anonymous label) in medium weight, followed by a
     * gendered phrase for the event type.
     */
    @Composable
    private fun getEventText(item: EventVO): AnnotatedString {
        // Male senders and all anonymous events use the male phrases. Any other gender value falls
        // to the female phrases.
        val eventTextRes = if (item.profileFrom.gender == Gender.Male || item.anonymous) {
            when (item.eventType) {
                EventType.StatusComment -> R.string.item_event_status_comment_male
                EventType.StatusCommentReply -> R.string.item_event_status_comment_reply_male
                EventType.FeedComment -> R.string.item_event_feed_comment_male
                EventType.FeedCommentReply -> R.string.item_event_feed_comment_reply_male
                EventType.PhotoVote -> R.string.item_event_photo_vote_male
                EventType.AlbumPhotoVote -> R.string.item_event_album_photo_vote_male
                EventType.PhotoComment -> R.string.item_event_photo_comment_male
                EventType.AlbumPhotoComment -> R.string.item_event_album_photo_comment_male
                EventType.PhotoCommentReply -> R.string.item_event_photo_comment_reply_male
                EventType.PhotoBlocked -> R.string.item_event_photo_blocked_male
                EventType.AlbumPhotoCommentReply -> R.string.item_event_album_photo_comment_reply_male
                EventType.NewGift -> R.string.item_event_new_gift_male
                EventType.BirthDay -> R.string.item_event_birthday_male
                EventType.AddedPhotos -> R.string.item_event_added_photos_male
                else -> null
            }
        } else {
            when (item.eventType) {
                EventType.StatusComment -> R.string.item_event_status_comment_female
                EventType.StatusCommentReply -> R.string.item_event_status_comment_reply_female
                EventType.FeedComment -> R.string.item_event_feed_comment_female
                EventType.FeedCommentReply -> R.string.item_event_feed_comment_reply_female
                EventType.PhotoVote -> R.string.item_event_photo_vote_female
                EventType.AlbumPhotoVote -> R.string.item_event_album_photo_vote_female
                EventType.PhotoComment -> R.string.item_event_photo_comment_female
                EventType.AlbumPhotoComment -> R.string.item_event_album_photo_comment_female
                EventType.PhotoCommentReply -> R.string.item_event_photo_comment_reply_female
                EventType.PhotoBlocked -> R.string.item_event_photo_blocked_female
                EventType.AlbumPhotoCommentReply -> R.string.item_event_album_photo_comment_reply_female
                EventType.NewGift -> R.string.item_event_new_gift_female
                EventType.BirthDay -> R.string.item_event_birthday_female
                EventType.AddedPhotos -> R.string.item_event_added_photos_female
                else -> null
            }
        }

        // Types missing from both tables give an empty phrase, so the title is just the name.
        val text = if (eventTextRes != null) {
            // Only the added-photos phrase is a format string; it receives the photo count, so
            // three photos pass 3 as the format argument.
            if (item.eventType == EventType.AddedPhotos) {
                stringResource(
                    id = eventTextRes,
                    item.photos.size
                )
            } else {
                stringResource(id = eventTextRes)
            }
        } else ""
        val name = if (item.anonymous) {
            stringResource(R.string.event_from_anonymous)
        } else {
            item.profileFrom.name
        }

        // For name N and phrase T the result is "N T" with only N in medium weight; a blank phrase
        // adds nothing, not even the space.
        return buildAnnotatedString {
            pushStyle(SpanStyle(fontWeight = FontWeight.Medium))
            append(name)
            pop()
            if (text.isNotBlank()) {
                append(" $text")
            }
        }
    }

    /**
     * The list, loading flag and empty-state flag all come from the view model. The empty state
     * shows an illustration with a title and text.
     */
    @Composable
    override fun Content() {
        FragmentLayout(viewModel = viewModel) {
            DrawList(
                collection = viewModel.items,
                isFetching = viewModel.isFetching,
                isNoData = viewModel.isNoData,
                isNoDataContent = EmptyData(
                    imageRes = R.drawable.pic_spread_arms,
                    titleRes = R.string.events_empty_title,
                    textRes = R.string.events_empty_text
                )
            )
        }
    }

    /**
     * Called when the list needs more rows; skipping while a fetch runs avoids requesting the same
     * next page twice.
     */
    override fun onCheckAppend() {
        if (viewModel.isFetching.not()) {
            viewModel.fetchNext()
        }
    }

    /**
     * Loads the first page once when the fragment is created. It also registers the listener for
     * the delete confirmation sent by removeEventWithQuestion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchNext()
        // The result bundle is expected to carry EVENT_ID_EXTRA. A bundle without it yields 0,
        // which is still passed to deleteEventById.
        setFragmentResultListener(REMOVE_EVENT_REQUEST_KEY) { _, bundle ->
            val eventId = bundle.getLong(EVENT_ID_EXTRA, 0)
            viewModel.deleteEventById(eventId)
        }
    }

    /**
     * Builds the toolbar with a title view and one menu item that clears every event through the
     * view model.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Inflated with no parent, so the caller of this method decides where the view is
        // attached.
        val toolBarText = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolBarText.setText(R.string.events_activity_title)

        val menuDecl = MenuDecl(
            mutableListOf(
                MenuDecl.Item(
                    MenuDecl.SingleItem(
                        title = R.string.events_activity_hide_all_events,
                        iconRes = R.drawable.pic_attention,
                        promptTitle = R.string.events_activity_hide_all_events_question,
                        prompt = R.string.events_activity_hide_all_events_question_2,
                        executor = {
                            viewModel.clearEvents()
                        }
                    ),
                    subItem = null
                )
            )
        )
        return ToolBarConfig(toolBarText, menu = menuDecl)
    }

    /**
     * Row tap routing: status and feed events open their threads, photo-related types (including
     * blocked photos) open that photo's comments, and all remaining types open the sender's
     * profile.
     */
    private fun onClick(item: EventVO) {
        when (item.eventType) {
            EventType.StatusComment -> {
                transitionManager.openOwnerStatusCommentsList(requireActivity())
            }

            // A reply opens the status comments of the profile that sent the event, while a plain
            // status comment opens the user's own status comments.
            EventType.StatusCommentReply -> {
                transitionManager.openStatusCommentList(requireActivity(), item.profileFrom.id)
            }

            EventType.FeedComment, EventType.FeedCommentReply -> {
                transitionManager.openFeedPost(requireActivity(), item.sourceId)
            }

            EventType.PhotoVote, EventType.AlbumPhotoVote,
            EventType.PhotoComment, EventType.AlbumPhotoComment,
            EventType.PhotoCommentReply, EventType.PhotoBlocked,
            EventType.AlbumPhotoCommentReply -> {
                transitionManager.openPhotoComments(
                    requireActivity(),
                    item.profileTo.id,
                    item.sourceId,
                    albumId = item.albumId
                )
            }

            else -> {
                if (item.anonymous.not()) {
                    transitionManager.openProfile(
                        requireActivity(),
                        userId = item.profileFrom.id
                    )
                }
            }
        }
    }

    /**
     * The menu's only item starts confirmed removal of this one event.
     */
    private fun onLongClick(item: EventVO) {
        TaborContextMenuBuilder(requireActivity())
            .addItem(R.string.item_event_remove) { removeEventWithQuestion(item) }
            .build()
            .show()
    }

    /**
     * Shows a confirmation dialog whose extras carry the event id, tagged with
     * REMOVE_EVENT_REQUEST_KEY so the listener set in onCreate deletes that event.
     */
    private fun removeEventWithQuestion(item: EventVO) {
        // getString and parentFragmentManager need an attached fragment; when the fragment is
        // detached, nothing is shown.
        if (isAdded) {
            val fr = QuestionDialogFragment.create(
                R.drawable.pic_attention,
                getString(R.string.item_event_remove_event_question),
                "",
                getString(R.string.item_event_remove_event_hint),
                Bundle().apply {
                    putLong(EVENT_ID_EXTRA, item.id)
                }
            )
            // The listener registered in onCreate and this dialog both use parentFragmentManager,
            // so the result under this key reaches that listener.
            fr.showWithResult(parentFragmentManager, null, REMOVE_EVENT_REQUEST_KEY)
        }
    }

    /**
     * A pull-to-refresh reloads through the view model instead of appending.
     */
    override fun onListRefresh() {
        viewModel.refresh()
    }

    /**
     * Runs at construction, before any lifecycle callback, so the base class has the events ad
     * settings before the list is first drawn.
     */
    init {
        setAdConfig(
            NativeAdsRepository.AdsListConfig(
                unit = NativeAdsRepository.UnitType.Events,
                size = NativeAdsRepository.SizeType.Small,
                freshCount = 7,
                maxCount = 20
            )
        )
    }

    /**
     * These keys link the removal dialog to its result listener; the request key and the extra
     * name must match on both sides.
     */
    companion object {
        const val EVENT_ID_EXTRA = "EVENT_ID_EXTRA"
        const val REMOVE_EVENT_REQUEST_KEY = "REMOVE_EVENT_REQUEST_KEY"
    }
}
