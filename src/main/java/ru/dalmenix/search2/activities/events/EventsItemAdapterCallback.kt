/*
 * Binds notification-feed rows for a recycler adapter that this class plugs into as its item
 * callback. The diff methods decide row identity and change from EventData fields.
 * onBindViewHolder hands each EventData to an EventViewHolder, whose event setter does all the
 * binding: avatar, sender-gendered action text, date, per-type visibility of indicators and
 * buttons, and click handlers that route through TransitionManager. A long press offers removal,
 * which opens a confirmation dialog on the owning fragment's parent fragment manager under a fixed
 * request key.
 */
package ru.dalmenix.search2.activities.events

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.activities.utils.targets.ImageAvatarTarget
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.data.EventData
import ru.dalmenix.search2.data.enums.EventType.*
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search.widgets.TaborContextMenuBuilder
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView

class EventsItemAdapterCallback(private val eventsFragment: EventsFragment) : AdsRecyclerAdapter.ItemAdapterCallback() {

    /**
     * Both fields hold the same activity and use requireActivity, so this callback must be built
     * while the fragment is attached, or construction throws.
     */
    private val activity: Activity = eventsFragment.requireActivity()
    private val context: Context = eventsFragment.requireActivity()

    /**
     * Both services are looked up by class through ServiceDelegate and shared by every view holder
     * this callback creates.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val profileDao: ProfilesDao by ServiceDelegate(ProfilesDao::class.java)

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldItem: Any?,
        newItem: Any?
    ): Boolean {
        // Assumes every item passed in is EventData; any other type throws ClassCastException
        // here, and in the other casting methods below.
        val oldData = oldItem as EventData
        val newData = newItem as EventData
        // Identity needs page, position and id to all match, so an event with the same id at
        // another page or position counts as a different row.
        return oldData.page == newData.page
                && oldData.position == newData.position
                && oldData.id == newData.id
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldItem: Any?,
        newItem: Any?
    ): Boolean {
        val oldData = oldItem as EventData
        val newData = newItem as EventData
        // Only the event type is compared, so a row whose message or photo changed but whose type
        // did not is reported unchanged and is not rebound.
        return oldData.eventType == newData.eventType
    }

    override fun getItemViewType(position: Int, data: Any?): Int {
        // Every row uses type 0, which is why onCreateViewHolder ignores viewType.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val holder = viewHolder as EventViewHolder
        // Assigning the property runs its custom setter, which performs the whole bind.
        holder.event = data as EventData
    }

    /**
     * Inner so it can reach the callback's activity, context, services and
     * removeEventWithQuestion.
     */
    inner class EventViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)) {
        private val leftImageView: ImageView = itemView.findViewById(R.id.leftImageView)
        private val leftImageTarget = ImageAvatarTarget(leftImageView)

        private val rightImageView: ImageView = itemView.findViewById(R.id.rightImageView)
        private val rightImageTarget = ImageAvatarTarget(rightImageView)
        private val rightImageLayout: View = itemView.findViewById(R.id.rightImageLayout)

        private val eventTextView: TextView = itemView.findViewById(R.id.eventTextView)
        private val photosRecyclerView: RecyclerView = itemView.findViewById(R.id.photosRecyclerView)

        private val giftButton: View = itemView.findViewById(R.id.giftButton)
        private val thanksButton: View = itemView.findViewById(R.id.thanksButton)
        private val addPhotoButton: View = itemView.findViewById(R.id.addPhotoButton)

        private val putDateView: TaborRelativeDateTimeView = itemView.findViewById(R.id.putDateView)
        private val indicator1View: View = itemView.findViewById(R.id.indicator1View)
        private val indicator5View: View = itemView.findViewById(R.id.indicator5View)
        private val indicatorCommentView: View = itemView.findViewById(R.id.indicatorCommentView)

        /**
         * The initializer does not run the setter, so nothing is bound until the first
         * onBindViewHolder assignment.
         */
        var event = EventData(profileDao)
            set(value) {
                // The field is stored first because the rest of the setter and every click
                // listener read event, not value.
                field = value

                val profileFrom = value.profileFrom
                // Anonymous events never load the sender's avatar; a fixed placeholder drawable is
                // shown instead.
                if (!event.anonymous) {
                    leftImageTarget.load(profileFrom.profileInfo.avatar.toSmall())
                } else {
                    leftImageView.setImageResource(R.drawable.avatar_substrate)
                }

                // Anonymous events always take the male wording, whatever the sender's gender;
                // types not listed fall to null.
                val action = if (profileFrom.profileInfo.gender == Gender.Male || event.anonymous) {
                    when (event.eventType) {
                        PhotoVote -> R.string.item_event_photo_vote_male
                        PhotoComment -> R.string.item_event_photo_comment_male
                        PhotoCommentReply -> R.string.item_event_photo_comment_reply_male
                        AlbumPhotoVote -> R.string.item_event_album_photo_vote_male
                        AlbumPhotoComment -> R.string.item_event_album_photo_comment_male
                        AlbumPhotoCommentReply -> R.string.item_event_album_photo_comment_reply_male
                        StatusComment -> R.string.item_event_status_comment_male
                        StatusCommentReply -> R.string.item_event_status_comment_reply_male
                        NewGift -> R.string.item_event_new_gift_male
                        BirthDay -> R.string.item_event_birthday_male
                        PhotoBlocked -> R.string.item_event_photo_blocked_male
                        AddedPhotos -> R.string.item_event_added_photos_male
                        FeedComment -> R.string.item_event_feed_comment_male
                        FeedCommentReply -> R.string.item_event_feed_comment_reply_male
                        else -> null
                    }
                } else {
                    when (event.eventType) {
                        PhotoVote -> R.string.item_event_photo_vote_female
                        PhotoComment -> R.string.item_event_photo_comment_female
                        PhotoCommentReply -> R.string.item_event_photo_comment_reply_female
                        AlbumPhotoVote -> R.string.item_event_album_photo_vote_female
                        AlbumPhotoComment -> R.string.item_event_album_photo_comment_female
                        AlbumPhotoCommentReply -> R.string.item_event_album_photo_comment_reply_female
                        StatusComment -> R.string.item_event_status_comment_female
                        StatusCommentReply -> R.string.item_event_status_comment_reply_female
                        NewGift -> R.string.item_event_new_gift_female
                        BirthDay -> R.string.item_event_birthday_female
                        PhotoBlocked -> R.string.item_event_photo_blocked_female
                        AddedPhotos -> R.string.item_event_added_photos_female
                        FeedComment -> R.string.item_event_feed_comment_female
                        FeedCommentReply -> R.string.item_event_feed_comment_reply_female
                        else -> null
                    }
                }.let {
                    // Only the "added photos" text takes the photo count as an argument
                    when {
                        // An unmapped type yields an empty action, so the text becomes the name
                        // followed by a trailing space.
                        it == null -> ""
                        // The photo count is the format argument, e.g. three friendPhotos pass 3
                        // into the added-photos string.
                        event.eventType == AddedPhotos -> context.getString(it, event.friendPhotos.size)
                        else -> context.getString(it)
                    }
                }

                // The name color depends only on gender and is applied only in the non-anonymous
                // branch below.
                val color = if (profileFrom.profileInfo.gender == Gender.Male) {
                    ContextCompat.getColor(activity, R.color.taborMaleTextColor)
                } else {
                    ContextCompat.getColor(activity, R.color.taborFemaleTextColor)
                }

                if (!event.anonymous) {
                    val string = SpannableString("${profileFrom.profileInfo.name} $action")
                    // Only the name is colored: for a name of 4 characters the span covers indices
                    // 0 to 4, leaving the space and action in the default color.
                    string.setSpan(ForegroundColorSpan(color), 0, profileFrom.profileInfo.name.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    eventTextView.text = string
                } else {
                    // Anonymous senders get a fixed Russian label with no color span.
                    eventTextView.text = "Аноним $action"
                }

                putDateView.setDateTime(event.putTime)

                // Each visibility below is set in both branches because holders are recycled, and
                // a view left visible from a previous event would otherwise stay visible.
                if (listOf(PhotoBlocked, PhotoVote, AlbumPhotoVote, NewGift, PhotoComment, AlbumPhotoComment, PhotoCommentReply, AlbumPhotoCommentReply).contains(event.eventType)) {
                    rightImageLayout.visibility = View.VISIBLE
                } else {
                    rightImageLayout.visibility = View.GONE
                }

                if (listOf(PhotoVote, AlbumPhotoVote).contains(event.eventType)) {
                    // The vote value arrives as the message text; only the exact strings "+1" and
                    // "+5" show an indicator, and any other message shows neither.
                    if (event.message == "+1") {
                        indicator1View.visibility = View.VISIBLE
                    } else {
                        indicator1View.visibility = View.GONE
                    }
                    if (event.message == "+5") {
                        indicator5View.visibility = View.VISIBLE
                    } else {
                        indicator5View.visibility = View.GONE
                    }
                } else {
                    indicator1View.visibility = View.GONE
                    indicator5View.visibility = View.GONE
                }

                if (listOf(AlbumPhotoComment, AlbumPhotoCommentReply, FeedComment, FeedCommentReply, PhotoComment, PhotoCommentReply).contains(event.eventType)) {
                    indicatorCommentView.visibility = View.VISIBLE
                } else {
                    indicatorCommentView.visibility = View.GONE
                }

                if (event.eventType == AddedPhotos) {
                    photosRecyclerView.visibility = View.VISIBLE
                } else {
                    photosRecyclerView.visibility = View.GONE
                }

                if (event.eventType == BirthDay) {
                    giftButton.visibility = View.VISIBLE
                } else {
                    giftButton.visibility = View.GONE
                }

                // Anonymous gifts hide the thanks button, matching the check repeated in its click
                // listener.
                if (event.eventType == NewGift && !event.anonymous) {
                    thanksButton.visibility = View.VISIBLE
                } else {
                    thanksButton.visibility = View.GONE
                }

                if (event.eventType == PhotoBlocked) {
                    addPhotoButton.visibility = View.VISIBLE
                } else {
                    addPhotoButton.visibility = View.GONE
                }

                if (event.eventType == NewGift) {
                    rightImageView.setImageResource(R.drawable.ic_gifts)
                }

                // Uses the same type list as the right-image layout, so the photo is loaded
                // exactly when that layout is visible.
                if (listOf(PhotoBlocked, PhotoVote, AlbumPhotoVote, NewGift, PhotoComment, AlbumPhotoComment, PhotoCommentReply, AlbumPhotoCommentReply).contains(event.eventType)) {
                    rightImageTarget.load(event.photoUrl.toSmall())
                }

                if (event.eventType == AddedPhotos) {
                    // A new adapter and a four-column GridLayoutManager are installed on every
                    // AddedPhotos bind; the adapter's callback opens the sender's profile.
                    val adapter = EventPhotosAdapter(activity, event.profileIdFrom, event.albumId, {
                        transitionManager.openProfile(activity, event.profileIdFrom)
                    }, event.friendPhotos)
                    photosRecyclerView.layoutManager = GridLayoutManager(photosRecyclerView.context, 4)
                    photosRecyclerView.adapter = adapter
                }

                // Listeners are replaced on every bind and read event when clicked, so they act on
                // whatever event is bound at click time.
                leftImageView.setOnClickListener {
                    if (!event.anonymous)
                        transitionManager.openProfile(activity, event.profileIdFrom)
                }

                rightImageView.setOnClickListener {
                    // PhotoBlocked and NewGift also show this image, but tapping it does nothing
                    // for them.
                    if (listOf(PhotoVote, AlbumPhotoVote, PhotoComment, AlbumPhotoComment, PhotoCommentReply, AlbumPhotoCommentReply).contains(event.eventType)) {
                        transitionManager.openPhotoComments(activity, event.profileIdTo, event.sourceId, event.albumId)
                    }
                }

                giftButton.setOnClickListener {
                    if (event.eventType == BirthDay) {
                        transitionManager.openGiftSelect(activity, event.profileIdFrom, 255)
                    }
                }

                addPhotoButton.setOnClickListener {
                    if (event.eventType == PhotoBlocked) {
                        transitionManager.openUploadingPhotos(activity, event.albumId)
                    }
                }

                thanksButton.setOnClickListener {
                    if (event.eventType == NewGift && !event.anonymous) {
                        transitionManager.openGiftSelect(activity, event.profileIdFrom, 255)
                    }
                }

                // Checks run in order: own status comments, the sender's status list, the feed
                // post, photo comments, and finally the sender's profile unless the event is
                // anonymous.
                itemView.setOnClickListener {
                    if (event.eventType == StatusComment) {
                        transitionManager.openOwnerStatusCommentsList(activity)
                    } else if (event.eventType == StatusCommentReply) {
                        transitionManager.openStatusCommentList(activity, event.profileIdFrom)
                    } else if (listOf(FeedComment, FeedCommentReply).contains(event.eventType)) {
                        transitionManager.openFeedPost(activity, event.sourceId)
                    } else if (listOf(PhotoVote, AlbumPhotoVote, PhotoComment, AlbumPhotoComment, PhotoCommentReply, AlbumPhotoCommentReply).contains(event.eventType)) {
                        transitionManager.openPhotoComments(activity, event.profileIdTo, event.sourceId, event.albumId)
                    } else if (!event.anonymous) {
                        transitionManager.openProfile(activity, event.profileIdFrom)
                    }
                }

                // Returning true consumes the long press, so the row's click handler does not also
                // fire.
                itemView.setOnLongClickListener {
                    val contextMenu = TaborContextMenuBuilder(activity)
                        .addItem(R.string.item_event_remove) {
                            removeEventWithQuestion(event)
                        }
                        .build()
                    contextMenu.show()
                    true
                }
            }
    }

    /**
     * Builds the title, hint and question text, then a question dialog carrying the event id in
     * its bundle.
     */
    private fun removeEventWithQuestion(data: EventData) {
        val title = context.getString(R.string.item_event_remove_event)
        val descriptionWithIcon = context.getString(R.string.item_event_remove_event_hint)
        val question = context.getString(R.string.item_event_remove_event_question)
        val bundle = Bundle()
                .apply {
                    // The id travels in the dialog's bundle under this key, together with the
                    // request key below, so the dialog's result can name the event to remove.
                    putLong("EVENT_ID_EXTRA", data.id)
                }
        val questionDialogFragment = QuestionDialogFragment.create(R.drawable.icn_sm_window_delete, title, descriptionWithIcon, question, bundle)
        // parentFragmentManager throws if the fragment is not attached, so the dialog is shown
        // only while isAdded holds; otherwise the request is dropped silently.
        if (eventsFragment.isAdded) {
            questionDialogFragment.showWithResult(eventsFragment.parentFragmentManager, null, "REMOVE_EVENT_REQUEST_KEY")
        }
    }
}
