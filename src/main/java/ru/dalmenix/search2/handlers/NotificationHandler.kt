/*
 * Turns events from the event bus into Android notifications or in-app ringtones, and clears those
 * notifications once an activity is resumed. The constructor registers the handler as a bus
 * listener and starts observing the resumed-activity count. From then on, onEvent receives each
 * event and checks authState and the per-type settings in NotificationsSettings. It then builds an
 * Intent that names the target activity or screen and hands it to sendNotification, which wraps it
 * in a PendingIntent and posts it under a fixed notification id. InformationEvent is posted
 * whether or not the app is active. Message and ticket events only play a ringtone while the app
 * is active. The other types are posted only while it is not.
 */
package ru.dalmenix.search2.handlers

import X3.O_2
import X3.b
import X3.d

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import org.joda.time.LocalTime

import ru.dalmenix.search.R
import ru.dalmenix.search2.TaborRingtone
import ru.dalmenix.search2.activities.SplashActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.chat.ChatFragment
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import ru.dalmenix.search2.activities.events.EventsFragment
import ru.dalmenix.search2.activities.events.SystemEventsFragment
import app.guest.callbacks.GuestsTabsFragment as GuestsFragment
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.FenbefenMainFragment
import ru.dalmenix.search2.activities.uplaod_photos.UploadPhotosFragment
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.NotificationsSettings
import ru.dalmenix.search2.repositories.NotificationsSettings.SettingType
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.services.RecommendationsHandler
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.services.eventfulness.events.ContinueRegistrationEvent
import ru.dalmenix.search2.services.eventfulness.events.Event
import ru.dalmenix.search2.services.eventfulness.events.HighActivityEvent
import ru.dalmenix.search2.services.eventfulness.events.InformationEvent
import ru.dalmenix.search2.services.eventfulness.events.NewEventEvent
import ru.dalmenix.search2.services.eventfulness.events.NewGuestEvent
import ru.dalmenix.search2.services.eventfulness.events.NewMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.NewSympathyEvent
import ru.dalmenix.search2.services.eventfulness.events.NewSystemEvent
import ru.dalmenix.search2.services.eventfulness.events.NewTicketMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.NoAvatarEvent
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Creating an instance has side effects: init registers it on the given eventBus and attaches an
 * observer to activitiesResumed. The eventBus parameter is used only there and is not kept as a
 * field; the other dependencies are read each time an event is handled.
 */
@StabilityInferred(parameters = 0)
class NotificationHandler(
    private val context: Context,
    private val activityCountersRepository: ActivityCountersRepository,
    private val notificationSettings: NotificationsSettings,
    private val authorizationRepository: AuthorizationRepository,
    private val profilesRepository: ProfilesRepository,
    private val registrationRepository: RegistrationRepository,
    private val transitionManager: TransitionManager,
    private val sharedDataService: SharedDataService,
    eventBus: EventBus
) : EventBus.Listener {
    /**
     * Created once per handler by b(). onEvent runs all of its handling inside the block passed to
     * scope.d, and return@d leaves that block early.
     */
    private val scope: O_2 = b()

    /**
     * Keys for intent extras. sendNotification stores the per-type log string under
     * FIREBASE_LOG_EXTRA, and a non-blank InformationEvent tag id goes under TABOR_EVENT_TAG_ID.
     */
    companion object {
        const val FIREBASE_LOG_EXTRA = "FIREBASE_LOG_EXTRA"
        const val METRICA_LOG_EXTRA = "METRICA_INFORMATION_EXTRA"
        const val TABOR_EVENT_TAG_ID = "TABOR_EVENT_TAG_ID"
    }

    init {
        eventBus.addListener(this)
        // observeForever keeps this observer attached with no lifecycle owner, so it runs on every
        // change of the resumed-activity count for as long as the LiveData delivers values.
        activityCountersRepository
            .activitiesResumed
            .observeForever {
                // A null value is treated as 0, so a missing count never cancels anything.
                val resumedCount = it?.toInt() ?: 0
                // Whenever the count is positive, every type-specific id is cancelled, so alerts
                // posted while the app was in the background disappear once any activity resumes.
                // For example, a value of 1 or 2 cancels all eight ids, while 0 or null cancels
                // none. notification_information is not in this list, so information notifications
                // stay visible.
                if (resumedCount > 0) {
                    cancelNotification(R.id.notification_message)
                    cancelNotification(R.id.notification_event)
                    cancelNotification(R.id.notification_system)
                    cancelNotification(R.id.notification_guest)
                    cancelNotification(R.id.notification_sympathy)
                    cancelNotification(R.id.notification_high_activity)
                    cancelNotification(R.id.notification_registration)
                    cancelNotification(R.id.notification_no_avatar)
                }
            }
    }

    /**
     * Looks up the NotificationManager on each call. Cancelling an id that is not currently shown
     * has no effect, so the observer can cancel all ids without checking which ones exist.
     */
    private fun cancelNotification(notificationId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Opens the resource as a raw stream and decodes it into the Bitmap used as the large icon;
     * use closes the stream even when decoding fails.
     */
    private fun getBitmapFromResource(res: Int): Bitmap? {
        return try {
            context.resources.openRawResource(res).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            // Any exception, such as a missing resource, yields null, and decodeStream itself
            // returns null for data it cannot decode, so callers must accept a null icon.
            null
        }
    }

    /**
     * Posts one notification on channelId under notificationId, replacing any earlier notification
     * that has the same id. The intent is changed in place, both its action and its extras, before
     * it is wrapped, so every caller passes a freshly built Intent.
     */
    @SuppressLint("NewApi")
    private fun sendNotification(
        channelId: String,
        title: String,
        text: String?,
        icon: Bitmap?,
        notificationId: Int,
        sound: Uri,
        intent: Intent,
        firebaseLog: String?
    ) {
        // Except for a VIEW deep link, the action is replaced with one that is unique per
        // notification id. Intent equality for
        // PendingIntent matching includes the action, so the shared request code 0 does not make
        // different notification types collide.
        if (intent.action != Intent.ACTION_VIEW) intent.setAction("NOTIFICATION_$notificationId")
        // A null log string leaves the extra absent rather than storing a null value.
        if (firebaseLog != null) {
            intent.putExtra(FIREBASE_LOG_EXTRA, firebaseLog)
        }
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent that matches this intent, so the
        // newly added extras are the ones delivered. FLAG_IMMUTABLE stops the receiving side from
        // filling in or changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // With auto-cancel, tapping the notification removes it while it launches the content
        // intent.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setLargeIcon(icon)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // A null text leaves the notification with a title only, which is what every background
        // event type except no-avatar and the two recommendation alerts passes.
        if (text != null) {
            notificationBuilder.setContentText(text)
        }
        if (icon != null) {
            notificationBuilder.setLargeIcon(icon)
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Dispatches on the runtime type of event. The InformationEvent check comes first and does not
     * depend on whether the app is active. Every other case is chosen by the isApplicationActive
     * value read once below.
     */
    override fun onEvent(event: Event) {
        scope.d {
            // Информационное сообщение пользователям
            if (authorizationRepository.authState == 1) {
                if (event is InformationEvent) {
                    val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val intent = Intent(context, SplashActivity::class.java)
                    val channelId =
                        context.getString(R.string.notification_channel_events_id)
                    val eventLog = context.getString(R.string.firebase_log_information)
                    // A blank tag id adds no extra at all.
                    if (event.tagId.isNotBlank()) {
                        intent.putExtra(TABOR_EVENT_TAG_ID, event.tagId)
                    }
                    // A non-blank type turns the intent into an ACTION_VIEW deep link, which
                    // sendNotification leaves untouched. With a blank type, the intent only opens
                    // SplashActivity and gets the NOTIFICATION_<id> action instead.
                    if (event.type.isNotBlank()) {
                        intent.setAction(Intent.ACTION_VIEW)
                        // Maps the type to a path, and the braces in the templates are kept
                        // literally. For example, type root with curId 42 gives id{42}, and type
                        // message gives chat/{5} when fromId is 5 but messages when fromId is 0.
                        // An unknown type gives an empty path, so the data is just the base URI.
                        val link = when (event.type) {
                            "root" -> "id{${authorizationRepository.curId}}"
                            "sympathy" -> "fenbefen/vote"
                            "vip" -> "vip"
                            "event" -> "news_form"
                            "guest" -> "guests"
                            "friend" -> "friends"
                            "message" -> if (event.fromId != 0L) "chat/{${event.fromId}}" else "messages"
                            "notification" -> "system_events"
                            "gift" -> if (event.fromId != 0L) "user_gifts/{${event.fromId}}" else "own_gifts"
                            else -> ""
                        }
                        // The explicit SplashActivity component still decides which activity
                        // starts; the data URI only travels with the intent for that activity to
                        // read.
                        intent.data = Uri.parse("https://app.example/$link")
                    }
                    val title = event.title
                    val text = event.text
                    // If decoding fails the icon is null, and the notification then has no large
                    // icon.
                    val icon = getBitmapFromResource(R.drawable.icn_sm_exclamation_mark_orange)
                    sendNotification(
                        channelId,
                        title,
                        text,
                        icon,
                        R.id.notification_information,
                        sound!!,
                        intent,
                        eventLog
                    )
                }
            }
            // Read once per event, so every check below uses the same value even if the activity
            // state changes while this event is being handled.
            var isApplicationActive = activityCountersRepository.isApplicationActive
            if (isApplicationActive) {
                // While the app is active, a new message only plays a sound and never posts a
                // notification. It still requires authState equal to 1.
                if (event is NewMessageEvent && authorizationRepository.authState == 1) {
                    var messageChatOpened = false
                    var chatProfileId = 0L
                    // Only the first resumed ApplicationActivity is inspected. A chat counts as
                    // open only when that activity's current fragment is a ChatFragment.
                    val applicationActivityExist = activityCountersRepository
                        .resumedActivities
                        .any { activity -> activity is ApplicationActivity }
                    if (applicationActivityExist) {
                        val chatFragment = activityCountersRepository.resumedActivities
                            .mapNotNull { activity -> activity as? ApplicationActivity }
                            .firstOrNull()
                            ?.currentApplicationFragment
                            ?.let { fragment -> fragment as? ChatFragment }
                        if (chatFragment != null) {
                            // If the fragment has no arguments bundle or no PROFILE_ID_ARG, the
                            // result is 0.
                            chatProfileId =
                                chatFragment.arguments?.getLong("PROFILE_ID_ARG") ?: 0L
                            messageChatOpened = true
                        }
                    }
                    // In the active branch the second argument is true, whereas every background
                    // check passes false.
                    if (notificationSettings.isNotificationEnabled(SettingType.Message, true, LocalTime.now())) {
                        // The incomeMessage tone plays only when the open chat belongs to the
                        // sender. For example, with the chat of profile 7 open, a message from 7
                        // plays incomeMessage. A message from 8, or any message with no chat open,
                        // plays the sound configured for SettingType.Message.
                        if (!messageChatOpened) {
                            val sound = notificationSettings.getNotificationSound(SettingType.Message)
                            TaborRingtone.fromUri(context, sound).play()
                        } else if (chatProfileId == event.fromId()) {
                            TaborRingtone.incomeMessage(context).play()
                        } else {
                            val sound = notificationSettings.getNotificationSound(SettingType.Message)
                            TaborRingtone.fromUri(context, sound).play()
                        }
                    }
                }
                // Unlike NewMessageEvent, ticket events are not gated on authState, either here or
                // in the background branch.
                if (event is NewTicketMessageEvent) {
                    // The support chat counts as open only when its ticket id equals the event's
                    // ticket id. In that case incomeMessage plays; otherwise the configured
                    // Message sound plays.
                    val chatOpen = activityCountersRepository.supportChatOpenedTickedId == event.ticketId
                    if (notificationSettings.isNotificationEnabled(SettingType.Message, true, LocalTime.now())) {
                        if (!chatOpen) {
                            val sound = notificationSettings.getNotificationSound(SettingType.Message)
                            TaborRingtone.fromUri(context, sound).play()
                        } else {
                            TaborRingtone.incomeMessage(context).play()
                        }
                    }
                }
            } else {
                // In the background, each enabled type is posted as a notification whose intent
                // opens ApplicationActivity, with FRAGMENT_CLASS_EXTRA naming the screen to show.
                // A type whose setting is disabled produces nothing.
                if (event is NewMessageEvent && authorizationRepository.authState == 1) {
                    if (notificationSettings.isNotificationEnabled(SettingType.Message, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.Message)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title =
                            context.getString(R.string.notification_new_message_event_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_message_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_message)
                        // Opens the dialogs list rather than a particular chat, because the intent
                        // carries no sender id.
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", DialogsFragment::class.java)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_message,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                // Ticket messages use the Message setting, sound and log string, and they post
                // under notification_message too. Because of that, a ticket notification and an
                // ordinary message notification replace each other.
                if (event is NewTicketMessageEvent) {
                    if (notificationSettings.isNotificationEnabled(SettingType.Message, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.Message)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title =
                            context.getString(R.string.notification_new_ticket_message_event_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_message_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_message)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", SupportFragment::class.java)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_message,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                // New events open EventsFragment under their own id, so they coexist with message
                // notifications.
                if (event is NewEventEvent && authorizationRepository.authState == 1) {
                    if (notificationSettings.isNotificationEnabled(SettingType.Event, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.Event)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_event_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_bell_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_event)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", EventsFragment::class.java)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_event,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                // System events use the System setting and open SystemEventsFragment under
                // notification_system.
                if (event is NewSystemEvent && authorizationRepository.authState == 1) {
                    if (notificationSettings.isNotificationEnabled(SettingType.System, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.System)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title =
                            context.getString(R.string.notification_new_system_event_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_exclamation_mark_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_system)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", SystemEventsFragment::class.java)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_system,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                // Guest events use the Guest setting and open the guests tabs screen imported here
                // as GuestsFragment.
                if (event is NewGuestEvent && authorizationRepository.authState == 1) {
                    if (notificationSettings.isNotificationEnabled(SettingType.Guest, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.Guest)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_guest_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_guests_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_guest)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", GuestsFragment::class.java)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_guest,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                if (event is NewSympathyEvent && authorizationRepository.authState == 1) {
                    if (notificationSettings.isNotificationEnabled(SettingType.Sympathy, false, LocalTime.now())) {
                        val sound = notificationSettings.getNotificationSound(SettingType.Sympathy)
                        val intent = Intent(context, ApplicationActivity::class.java)
                        val channelId =
                            context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_sympathy_title)
                        val icon = getBitmapFromResource(R.drawable.icn_sm_heart_orange)
                        val eventLog = context.getString(R.string.firebase_log_new_sympathy)
                        // The fenbefen screen receives an empty argument bundle rather than
                        // none.
                        val fragmentArgs = Bundle()
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", FenbefenMainFragment::class.java)
                        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragmentArgs)
                        sendNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_sympathy,
                            sound!!,
                            intent,
                            eventLog
                        )
                    }
                }
                // High-activity alerts use the default notification tone and the recommendations
                // channel, and they open SplashActivity. NotificationsSettings is not consulted
                // for this type.
                if (event is HighActivityEvent && authorizationRepository.authState == 1) {
                    val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val intent = Intent(context, SplashActivity::class.java)
                    // If loading the current user's profile throws, the stack trace is printed and
                    // return@d ends handling, so no notification is posted.
                    val userProfile = try {
                        profilesRepository.getOrFetchProfile(authorizationRepository.curId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@d
                    }
                    val channelId =
                        context.getString(R.string.notification_channel_recommendations_id)
                    val text = context.getString(
                        R.string.notification_high_activity_alarm, userProfile.profileInfo.name
                    )
                    val title = context.getString(R.string.notification_high_activity_alarm_1)
                    val eventLog = context.getString(R.string.firebase_log_high_activity)
                    // The formatted string containing the profile name is passed as the
                    // notification title, and the _1 string is passed as the body text.
                    sendNotification(
                        channelId,
                        text,
                        title,
                        null,
                        R.id.notification_high_activity,
                        sound!!,
                        intent,
                        eventLog
                    )
                }
                // Posted whenever the app is not active, with no authState check. The intent comes
                // from transitionManager instead of naming an activity here.
                if (event is ContinueRegistrationEvent) {
                    val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val intent = transitionManager.getRegistrationIntent(context)
                    val data = sharedDataService
                        .loadData(RecommendationsHandler.Data::class.java)
                    // With no saved RecommendationsHandler.Data, no METRICA flag is added.
                    // Otherwise, a count of 1 sets METRICA_1_EXTRA and a count of 2 sets
                    // METRICA_2_EXTRA. Any other value, including 0 or 3, sets METRICA_3_EXTRA.
                    data?.let {
                        when (it.continueRegistrationCount) {
                            1 -> {
                                intent.putExtra("METRICA_1_EXTRA", true)
                            }
                            2 -> {
                                intent.putExtra("METRICA_2_EXTRA", true)
                            }
                            else -> {
                                intent.putExtra("METRICA_3_EXTRA", true)
                            }
                        }
                    }
                    val channelId =
                        context.getString(R.string.notification_channel_recommendations_id)
                    // The name held by registrationRepository is formatted into this string,
                    // which, as in the high-activity case, is passed as the title.
                    val text = context.getString(
                        R.string.notification_registration_alarm,
                        registrationRepository.regName
                    )
                    val title = context.getString(R.string.notification_registration_alarm_1)
                    val eventLog = context.getString(R.string.firebase_log_continue_registration)
                    sendNotification(
                        channelId,
                        text,
                        title,
                        null,
                        R.id.notification_registration,
                        sound!!,
                        intent,
                        eventLog
                    )
                }
                // Loads the profile the same way as HighActivityEvent, and likewise returns with
                // no notification if loading throws.
                if (event is NoAvatarEvent && authorizationRepository.authState == 1) {
                    val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val intent = Intent(context, ApplicationActivity::class.java)
                    val channelId =
                        context.getString(R.string.notification_channel_recommendations_id)
                    val userProfile = try {
                        profilesRepository.getOrFetchProfile(authorizationRepository.curId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@d
                    }
                    // Type Fist selects the _1 title, text and log strings; every other type
                    // selects the _2 strings.
                    val title = if (event.type == NoAvatarEvent.Type.Fist) {
                        context.getString(
                            R.string.notification_no_avatar_alarm_title_1, userProfile.profileInfo.name
                        )
                    } else {
                        context.getString(
                            R.string.notification_no_avatar_alarm_title_2, userProfile.profileInfo.name
                        )
                    }
                    val text = if (event.type == NoAvatarEvent.Type.Fist) {
                        context.getString(R.string.notification_no_avatar_alarm_text_1)
                    } else {
                        context.getString(R.string.notification_no_avatar_alarm_text_2)
                    }
                    val eventLog = if (event.type == NoAvatarEvent.Type.Fist) {
                        context.getString(R.string.firebase_log_no_avatar_1)
                    } else {
                        context.getString(R.string.firebase_log_no_avatar_2)
                    }
                    intent.putExtra(
                        "FRAGMENT_CLASS_EXTRA",
                        UploadPhotosFragment::class.java
                    )
                    // The argument bundle goes under FRAGMENT_BUNDLE_EXTRA next to the fragment
                    // class, the same pairing the sympathy case uses.
                    intent.putExtra(
                        "FRAGMENT_BUNDLE_EXTRA",
                        bundleOf("ARG_ALBUM_ID" to 0L)
                    )
                    // No large icon is passed for this type, so only the small notification icon
                    // is shown.
                    sendNotification(
                        channelId,
                        title,
                        text,
                        null,
                        R.id.notification_no_avatar,
                        sound!!,
                        intent,
                        eventLog
                    )
                }
            }
        }
    }
}
