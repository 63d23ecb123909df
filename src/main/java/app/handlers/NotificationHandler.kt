/*
 * Turns events received through the balance tracker's listener callback into Android
 * notifications, or into sounds only while the app is in the foreground. onEvent launches one
 * coroutine per event on the main scope. It first handles PushTagEvent, which is never gated on
 * foreground state. It then plays a sound and returns if the app is in the foreground. Otherwise
 * it runs a series of independent type checks. Each matching branch picks a channel, title, icon
 * and log string and builds an Intent. showNotification wraps that Intent in a PendingIntent and
 * posts it under a fixed id. Most branches also require registrationState == 1 and the per-type
 * setting to be enabled.
 */
package app.handlers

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
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.chat.ChatFragment
import app.dispatch.BalanceTracker
import app.events2.LastUpdatedTag
import app.events2.LikeEvent
import app.events2.MarkerType
import app.events2.NewEventEvent
import app.events2.NewGuestEvent
import app.events2.NewSympathyEvent
import app.events2.NewSystemEvent
import app.events2.NewTicketMessageEvent
import app.events2.NoAvatarEvent
import app.events2.PushTagEvent
import app.events2.RegistrationIntentHandler
import app.events2.ReportEvent
import app.guest.callbacks.GuestsTabsFragment
import app.links.MainApplication2
import app.links.RingtonePlayer
import supportchat.SupportChatIntents
import app.format.StringTemplates
import app.fenbefen.FenbefenMainFragment
import photos.PhotosFragment
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import systemevents.EventsFragment
import systemevents.SystemEventsFragment
import account.TransitionManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mint.dating.R
import org.joda.time.LocalTime
import ru.dalmenix.search2.activities.SplashActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search.NotificationsSettings
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RegistrationRepository

/**
 * Receives events as a BalanceTracker listener. transitionManager is only a constructor parameter.
 * balanceTracker is used only in init to register this instance.
 */
class NotificationHandler(
    private val context: MainApplication2,
    private val appState: ActivityTracker,
    private val settings: NotificationsSettings,
    private val userRepository: AuthorizationRepository,
    private val profileRepository: ProfilesRepository,
    private val registrationRepository: RegistrationRepository,
    transitionManager: TransitionManager,
    balanceTracker: BalanceTracker
) : BalanceTracker.BalanceListener {
    /**
     * The coroutine scope used by onEvent; MainScope runs every launched block on the main
     * dispatcher.
     */
    private val scope = MainScope()
    /**
     * Each call starts its own coroutine. The checks below run in sequence inside it and are not
     * chained with else, so every check is evaluated for the event. A return@launch ends that
     * event's handling early.
     */
    override fun onEvent(event: MarkerType) {
        scope.launch {
            // Push tags are handled before the foreground check, so a registered user gets this
            // notification whether the app is open or not. No notification setting is consulted
            // here.
            if (userRepository.registrationState == 1 && event is PushTagEvent) {
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val activityIntent = Intent(context, SplashActivity::class.java)
                val channelId = context.getString(R.string.notification_channel_events_id)
                val firebaseLog = context.getString(R.string.firebase_log_information)
                val profileId = event.profileId
                val type = event.eventType
                val tagId = event.tagId
                // A blank tag id adds no extra, and a blank event type leaves the intent with no
                // action or data.
                if (tagId.isNotBlank()) {
                    activityIntent.putExtra("TABOR_EVENT_TAG_ID", tagId)
                }
                // Setting ACTION_VIEW together with a data URI makes showNotification keep this
                // action instead of replacing it with NOTIFICATION_<id>.
                if (type.isNotBlank()) {
                    activityIntent.action = Intent.ACTION_VIEW
                    val place: String
                    // Maps the push event type to a path under the site URL. An unknown type gives
                    // an empty path, so the URL ends at the host. For gift with profileId 42 the
                    // path is the literal text user_gifts/{42}. A profileId of 0 means no profile
                    // and selects own_gifts or messages instead.
                    when (type) {
                        "notification" -> place = "system_events"
                        "event" -> place = "news_form"
                        "guest" -> place = "guests"
                        "friend" -> place = "friends"
                        "super_sympathy" -> {
                            // The super_sympathy and sympathy cases differ only by path and by the
                            // boolean PUSH_LIKE_IS_SUPERLIKE_EXTRA.
                            place = "fenbefen/you_liked"
                            activityIntent.putExtra(
                                "PUSH_LIKE_IS_SUPERLIKE_EXTRA",
                                true
                            )
                        }

                        "sympathy" -> {
                            place = "fenbefen/vote"
                            activityIntent.putExtra(
                                "PUSH_LIKE_IS_SUPERLIKE_EXTRA",
                                false
                            )
                        }

                        "root" -> place =
                            StringTemplates.wrap(userRepository.currentUserId, "id{", "}")

                        "gift" -> place =
                            if (profileId != 0L) "user_gifts/{$profileId}" else "own_gifts"

                        "message" -> place =
                            if (profileId != 0L) StringTemplates.wrap(profileId, "chat/{", "}") else "messages"
                        "vip" -> place = "vip"
                        else -> place = ""
                    }
                    // The data URI is what separates intents with the same ACTION_VIEW action when
                    // PendingIntent matching is applied in showNotification.
                    val url = "https://site.example/$place"
                    activityIntent.setData(Uri.parse(url))
                }
                val title = event.title
                val text = event.text
                // loadBitmap returns null when the resource cannot be decoded as a bitmap, and the
                // notification is then shown without a large icon.
                val icon =
                    loadBitmap(this@NotificationHandler, R.drawable.icn_sm_exclamation_mark_orange)
                // All push-tag notifications share the R.id.notification_information id, so a
                // newer one replaces the previous one. superlike is false, so the text is not
                // expanded.
                showNotification(
                    channelId,
                    title,
                    text,
                    icon,
                    R.id.notification_information,
                    activityIntent,
                    firebaseLog,
                    false
                )
            }
            // In the foreground no notification is posted for LastUpdatedTag or
            // NewTicketMessageEvent. The block returns before the background branches, so other
            // event types get nothing in the foreground either, apart from PushTagEvent above.
            val isInForeground = appState.isInForeground()
            if (isInForeground) {
                // While the app is open only a sound is played, no notification is posted
                if (event is LastUpdatedTag && userRepository.registrationState == 1) {
                    // Only the first resumed ApplicationActivity is checked. The open chat is
                    // known only when that activity's current fragment is a ChatFragment.
                    val activity = appState.resumedActivities.firstOrNull {
                        it is ApplicationActivity
                    } as ApplicationActivity?
                    val fragment =
                        if (activity == null) null else activity.getCurrentFragment()
                    val chat = fragment as? ChatFragment
                    val isChatOpen = chat != null
                    // A missing chat, missing arguments or missing PROFILE_ID_ARG all give 0L,
                    // which then only matches an event whose lastUpdated is 0.
                    val chatUserId =
                        if (chat == null) 0L else chat.arguments
                            ?.getLong("PROFILE_ID_ARG") ?: 0L
                    val type = NotificationsSettings.SettingType.Message
                    val time = LocalTime.now()
                    // The foreground sound checks pass true as the second argument of isNotificationEnabled,
                    // and the background notification checks pass false.
                    if (settings.isNotificationEnabled(type, true, time)) {
                        // There are three outcomes. With no chat open, the user's configured
                        // message sound plays. When a chat is open with the same user as
                        // event.lastUpdated, the bundled income_message sound plays. When a chat
                        // is open with another user, the configured sound plays.
                        if (!isChatOpen) {
                            val uri = settings.getNotificationSound(type)
                            RingtonePlayer.get(context, uri).play()
                        } else if (chatUserId == event.lastUpdated) {
                            val cache = RingtonePlayer.cache
                            val uri =
                                Uri.parse("android.resource://" + context.packageName + "/raw/income_message")
                            RingtonePlayer.get(context, uri).play()
                        } else {
                            val uri = settings.getNotificationSound(type)
                            RingtonePlayer.get(context, uri).play()
                        }
                    }
                }
                if (event is NewTicketMessageEvent) {
                    // The ticket counts as open when its id equals appState.currentCounter.
                    // An open ticket gets the bundled income_message sound.
                    val isTicketOpen: Boolean = event.ticketId == appState.currentCounter
                    val type = NotificationsSettings.SettingType.Message
                    val time = LocalTime.now()
                    // The same Message setting type and foreground flag as chat messages decide
                    // whether ticket messages make a sound.
                    if (settings.isNotificationEnabled(type, true, time)) {
                        if (!isTicketOpen) {
                            val uri = settings.getNotificationSound(type)
                            RingtonePlayer.get(context, uri).play()
                        } else {
                            val cache = RingtonePlayer.cache
                            val uri =
                                Uri.parse("android.resource://" + context.packageName + "/raw/income_message")
                            RingtonePlayer.get(context, uri).play()
                        }
                    }
                }
                // Ends the coroutine so that none of the background notification branches below
                // run while the app is in the foreground.
                return@launch
            }
            // Background chat message. Tapping opens ApplicationActivity with DialogsFragment
            // named in FRAGMENT_CLASS_EXTRA. There is no body text, only the title.
            if (event is LastUpdatedTag) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.Message
                    val time = LocalTime.now()
                    // The false flag selects the background variant of the check, together with
                    // the current local time.
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_message_event_title)
                        val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_message_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_message)
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            DialogsFragment::class.java
                        )
                        showNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_message,
                            activityIntent,
                            firebaseLog,
                            false
                        )
                    }
                }
            }
            // Ticket messages are not gated on registrationState. Whether the user is registered
            // is passed to SupportChatIntents.create instead, so the intent it builds can differ.
            if (event is NewTicketMessageEvent) {
                val type = NotificationsSettings.SettingType.Message
                val time = LocalTime.now()
                if (settings.isNotificationEnabled(type, false, time)) {
                    val uri = settings.getNotificationSound(type)
                    // Registration state only changes what SupportChatIntents.create builds; the
                    // notification is posted either way if the Message setting allows it.
                    val isRegistered = userRepository.registrationState == 1
                    val activityIntent = SupportChatIntents.create(context, isRegistered)
                    val channelId = context.getString(R.string.notification_channel_events_id)
                    val title =
                        context.getString(R.string.notification_new_ticket_message_event_title)
                    val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_message_orange)
                    val firebaseLog = context.getString(R.string.firebase_log_new_message)
                    // Ticket messages and chat messages both use R.id.notification_message, so
                    // each one replaces the other's notification.
                    showNotification(
                        channelId,
                        title,
                        null,
                        icon,
                        R.id.notification_message,
                        activityIntent,
                        firebaseLog,
                        false
                    )
                }
            }
            // News events follow the same pattern as chat messages: registration gate, Event
            // setting, then a notification that opens EventsFragment.
            if (event is NewEventEvent) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.Event
                    val time = LocalTime.now()
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_event_title)
                        val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_bell_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_event)
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            EventsFragment::class.java
                        )
                        showNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_event,
                            activityIntent,
                            firebaseLog,
                            false
                        )
                    }
                }
            }
            // System events are gated on the System setting type and open SystemEventsFragment
            // under their own id.
            if (event is NewSystemEvent) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.System
                    val time = LocalTime.now()
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_system_event_title)
                        val icon =
                            loadBitmap(this@NotificationHandler, R.drawable.icn_sm_exclamation_mark_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_system)
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            SystemEventsFragment::class.java
                        )
                        showNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_system,
                            activityIntent,
                            firebaseLog,
                            false
                        )
                    }
                }
            }
            // Guest events are gated on the Guest setting type and open GuestsTabsFragment.
            if (event is NewGuestEvent) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.Guest
                    val time = LocalTime.now()
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_guest_title)
                        val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_guests_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_guest)
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            GuestsTabsFragment::class.java
                        )
                        showNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_guest,
                            activityIntent,
                            firebaseLog,
                            false
                        )
                    }
                }
            }
            // Opens FenbefenMainFragment with an empty fragment bundle and
            // PUSH_LIKE_IS_SUPERLIKE_EXTRA false, which tells it this was an ordinary like.
            if (event is NewSympathyEvent) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.Sympathy
                    val time = LocalTime.now()
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        val title = context.getString(R.string.notification_new_sympathy_title)
                        val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_heart_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_sympathy)
                        val fragmentBundle = Bundle()
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            FenbefenMainFragment::class.java
                        )
                        activityIntent.putExtra(
                            "FRAGMENT_BUNDLE_EXTRA",
                            fragmentBundle
                        )
                        activityIntent.putExtra(
                            "PUSH_LIKE_IS_SUPERLIKE_EXTRA",
                            false
                        )
                        showNotification(
                            channelId,
                            title,
                            null,
                            icon,
                            R.id.notification_sympathy,
                            activityIntent,
                            firebaseLog,
                            false
                        )
                    }
                }
            }
            // Report events reuse the Sympathy setting type, the sympathy notification id and the
            // sympathy log string. Because the id is shared, a superlike notification and a
            // sympathy notification replace each other.
            if (event is ReportEvent) {
                if (userRepository.registrationState == 1) {
                    val type = NotificationsSettings.SettingType.Sympathy
                    val time = LocalTime.now()
                    if (settings.isNotificationEnabled(type, false, time)) {
                        val uri = settings.getNotificationSound(type)
                        val activityIntent = Intent(context, ApplicationActivity::class.java)
                        val channelId = context.getString(R.string.notification_channel_events_id)
                        // This is the only background branch with body text that passes superlike
                        // true, so its text is shown in expanded BigTextStyle.
                        val title = context.getString(R.string.notification_new_superlike_title)
                        val text = context.getString(R.string.notification_new_superlike_text)
                        val icon = loadBitmap(this@NotificationHandler, R.drawable.icn_sm_heart_orange)
                        val firebaseLog = context.getString(R.string.firebase_log_new_sympathy)
                        activityIntent.putExtra(
                            "FRAGMENT_CLASS_EXTRA",
                            FenbefenMainFragment::class.java
                        )
                        activityIntent.putExtra(
                            "PUSH_LIKE_IS_SUPERLIKE_EXTRA",
                            true
                        )
                        showNotification(
                            channelId,
                            title,
                            text,
                            icon,
                            R.id.notification_sympathy,
                            activityIntent,
                            firebaseLog,
                            true
                        )
                    }
                }
            }
            // This and the later registration and no-avatar branches post to the recommendations
            // channel and pass no large icon. No notification setting is checked for them.
            if (event is LikeEvent) {
                if (userRepository.registrationState == 1) {
                    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val activityIntent = Intent(context, SplashActivity::class.java)
                    // The title needs the user's profile name. If loading the profile throws, the
                    // stack trace is printed and the coroutine ends without any notification.
                    val data = try {
                        val userId = userRepository.currentUserId
                        profileRepository.getProfileOrLoad(userId)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return@launch
                    }
                    val channelId = context.getString(R.string.notification_channel_recommendations_id)
                    val title = context.getString(
                        R.string.notification_high_activity_alarm,
                        data.profileInfo.name
                    )
                    val text = context.getString(R.string.notification_high_activity_alarm_1)
                    val firebaseLog = context.getString(R.string.firebase_log_high_activity)
                    showNotification(
                        channelId,
                        title,
                        text,
                        null,
                        R.id.notification_high_activity,
                        activityIntent,
                        firebaseLog,
                        false
                    )
                }
            }
            // Registration reminders skip the registrationState gate. They fire only while the
            // stored registration attempt matches the event's user.
            if (event is RegistrationIntentHandler) {
                val attempt = registrationRepository.getRegistrationAttempt()
                // When no attempt is stored, attempt?.id is null, so the block returns unless
                // event.user.id is null too.
                if (attempt?.id != event.user.id) return@launch
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val activityIntent = Intent(
                    context,
                    RegistrationActivity2::class.java
                )
                activityIntent.putExtra(
                    "registration_attempt_id",
                    event.user.id
                )
                // If the user has no variant, a null String extra is stored under this key.
                activityIntent.putExtra(
                    "registration_authorization_variant",
                    event.user.variant?.value
                )
                // The extra key comes from the event's actions, and its value is always true, so
                // the receiving activity can tell which action the user should continue with.
                activityIntent.putExtra(event.actions.key, true)
                val channelId = context.getString(R.string.notification_channel_recommendations_id)
                val data = registrationRepository.sharedData.loadData(
                    RegistrationStageData::class.java
                )
                // If no RegistrationStageData is saved, a default instance supplies the name used
                // in the title.
                val name = (data ?: RegistrationStageData()).name
                val title = context.getString(R.string.notification_registration_alarm, name)
                val text = context.getString(R.string.notification_registration_alarm_1)
                val firebaseLog = context.getString(R.string.firebase_log_continue_registration)
                showNotification(
                    channelId,
                    title,
                    text,
                    null,
                    R.id.notification_registration,
                    activityIntent,
                    firebaseLog,
                    false
                )
            }
            // Like LikeEvent, this needs the profile name. A failed profile load ends the
            // coroutine without a notification.
            if (event is NoAvatarEvent) {
                if (userRepository.registrationState == 1) {
                    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val activityIntent = Intent(context, ApplicationActivity::class.java)
                    val channelId = context.getString(R.string.notification_channel_recommendations_id)
                    val data = try {
                        val userId = userRepository.currentUserId
                        profileRepository.getProfileOrLoad(userId)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return@launch
                    }
                    val profileName = data.profileInfo.name
                    // Kind.Fist selects the _1 title, text and log resources. Every other kind
                    // selects the _2 set.
                    val title = if (event.kind == NoAvatarEvent.Kind.Fist) context.getString(
                        R.string.notification_no_avatar_alarm_title_1,
                        profileName
                    ) else context.getString(
                        R.string.notification_no_avatar_alarm_title_2,
                        profileName
                    )
                    val text = if (event.kind == NoAvatarEvent.Kind.Fist) context.getString(
                        R.string.notification_no_avatar_alarm_text_1
                    ) else context.getString(R.string.notification_no_avatar_alarm_text_2)
                    val firebaseLog = if (event.kind == NoAvatarEvent.Kind.Fist) context.getString(
                        R.string.firebase_log_no_avatar_1
                    ) else context.getString(R.string.firebase_log_no_avatar_2)
                    activityIntent.putExtra(
                        "FRAGMENT_CLASS_EXTRA",
                        PhotosFragment::class.java
                    )
                    // Opens PhotosFragment with ALBUM_ID_ARG 0L and IS_RULES_ARG true in its
                    // fragment bundle.
                    activityIntent.putExtra(
                        "FRAGMENT_BUNDLE_EXTRA",
                        bundleOf("ALBUM_ID_ARG" to 0L, "IS_RULES_ARG" to true)
                    )
                    showNotification(
                        channelId,
                        title,
                        text,
                        null,
                        R.id.notification_no_avatar,
                        activityIntent,
                        firebaseLog,
                        false
                    )
                }
            }
        }
    }

    /**
     * Runs once at construction. After it, onEvent receives events from the balance tracker.
     */
    init {
        balanceTracker.addListener(this)
        // observeForever keeps resumedCountLiveData active for the handler's lifetime even though
        // the observer ignores every value. LiveData requires this call on the main thread.
        appState.resumedCountLiveData.observeForever { }
    }

    /**
     * Removes a posted notification. Pass the same R.id value that showNotification used, such as
     * R.id.notification_message.
     */
    fun cancelNotification(id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }

    /**
     * Posts one notification under the given id. A later post with the same id replaces the
     * earlier one. The intent is changed in place: its action may be overwritten and the log extra
     * is added before it is wrapped. The small icon is fixed and autoCancel removes the
     * notification when it is tapped.
     */
    @SuppressLint("NewApi")
    fun showNotification(
        channelId: String,
        title: String,
        text: String?,
        image: Bitmap?,
        id: Int,
        intent: Intent,
        firebaseLog: String,
        superlike: Boolean
    ) {
        // PendingIntent matching ignores extras but compares action and data. Because every
        // pending intent here uses request code 0, giving each id its own action keeps intents for
        // different notifications apart. A view intent keeps its own action, since its data URI
        // already distinguishes it.
        if (intent.action != Intent.ACTION_VIEW || intent.data == null) {
            intent.action = "NOTIFICATION_$id"
        }
        // Lets the launched activity read which log string belongs to the tapped notification.
        intent.putExtra("FIREBASE_LOG_EXTRA", firebaseLog)
        // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent, so the posted
        // notification carries this intent's current extras. FLAG_IMMUTABLE stops the receiver
        // from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.icn_notify)
        builder.setContentTitle(title)
        builder.setLargeIcon(image)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)

        // With a null text only the title is shown. The expanded style is applied only when text
        // exists and superlike is true.
        if (text != null) {
            builder.setContentText(text)
            if (superlike) {
                val style = NotificationCompat.BigTextStyle()
                style.bigText(text)
                builder.setStyle(style)
            }
        }
        if (image != null) {
            builder.setLargeIcon(image)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, builder.build())
    }

    companion object {
        /**
         * Decodes a drawable resource as a raw bitmap stream. The stream is closed by use even if
         * decoding fails.
         */
        fun loadBitmap(handler: NotificationHandler, resId: Int): Bitmap? {
            return try {
                handler.context.resources.openRawResource(resId).use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            } catch (exception: Exception) {
                // Any exception, such as a missing resource, is swallowed. Callers get null and
                // post without a large icon.
                null
            }
        }
    }
}
