package ru.dalmenix.search2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.EventName
import com.tiktok.appevents.base.TTBaseEvent
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.GenderAttribute
import io.appmetrica.analytics.profile.UserProfile
import flavor.AppFlavor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import links.requestSuspend
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import app.chat.appearance.TextSizeTheme
import messenger.MessengerSelectorClosing
import messenger.MessengerSelectorCloseMethod
import messenger.MessengerSelectorScenario
import org.joda.time.DateTime
import org.joda.time.Days
import authorization.AuthorizationScreenKind
import authorization.AuthorizationScreenVariant
import authorization.AuthorizationViewContext
import authorization.ErrorType
import features.friends.FriendsContract
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.CloudsPaymentErrorType
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction
import ru.dalmenix.search2.data.fenbefen.SuperlikeLimits
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import ru.dalmenix.search2.utils.utils.SharedDataService
import org.quanotro.utils.safejson.SafeJsonObject
import superlike.SuperlikeSheetAction
import app.superlike.SuperlikeSheetCloseMethod
import app.superlike2.SearchLayoutMode
import app.vip.VipScreenVariant
import app.billing.cards.PurchaseTarget

/**
 * Constructing an instance runs the init block, which can report and persist the 30-day session
 * event, so creation has side effects. context serves flavor logging and the notification check,
 * sharedDataService stores only Data2, and taborClient is used only by postTaborTagId.
 */
class MetricaRepository(
    private val context: Context,
    private val sharedDataService: SharedDataService,
    private val taborClient: CoreTaborClient,
) {
    /**
     * Coroutine scope on the main dispatcher; its only use here is launching the tag-id upload in
     * postTaborTagId.
     */
    private val scope = MainScope()
    /**
     * elapsedRealtime of the latest messengerSelectorOpen call, set even when the open event is
     * throttled; messengerSelectorClosed consumes it and resets it to null, so a close without a
     * prior open reports nothing.
     */
    private var messengerSelectorShownAtMs: Long? = null
    /**
     * elapsedRealtime at which messenger_selector_open was last actually posted; it drives the
     * throttle and is never reset, so the interval counts from the last sent event rather than the
     * last open.
     */
    private var messengerSelectorOpenSentAtMs: Long? = null

    init {
        // A missing saved record yields Data2() with lastTiktokFirstInit 0, the epoch, so the
        // first construction with no saved data passes the 30-day check below.
        val data = sharedDataService.loadData(Data2::class.java) ?: Data2()
        // session start is reported again once more than 30 days have passed since the last report
        if (Days.daysBetween(DateTime(data.lastTiktokFirstInit), DateTime.now()).days > 30) {
            // Reached only when the interval has passed; with no registered flavor the constructor
            // then throws before anything is reported or saved.
            val flavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            flavor.logEvent(context, "session_start30days")
            AppMetrica.reportEvent("session_start30days")
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent
                    .newBuilder("session_start30days")
                    .build(),
            )
            // The timestamp is written only after all three reports were issued; if any of them
            // throws, nothing is saved and the next construction tries again.
            data.lastTiktokFirstInit = DateTime.now().millis
            sharedDataService.saveData(Data2::class.java, data)
        }
    }

    fun postOpenOwnerProfile() {
        postCustom("open_my_profile")
    }

    /**
     * Reads the system notification setting at call time and writes it twice, as the standard
     * notifications attribute and as the custom push_enabled flag, after binding the profile id.
     * Any exception from the SDK or the notification manager is printed and swallowed.
     */
    fun postPushEnabled(profileId: Long) {
        try {
            val notificationsEnabled = areNotificationsEnabled()
            AppMetrica.setUserProfileID(profileId.toString())
            AppMetrica.reportUserProfile(
                UserProfile.newBuilder()
                    .apply(Attribute.notificationsEnabled().withValue(notificationsEnabled))
                    .apply(Attribute.customBoolean("push_enabled").withValue(notificationsEnabled))
                    .build(),
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Binds the profile id and reports a profile update holding only the email_provided flag;
     * errors are printed, not thrown.
     */
    fun postEmailProvided(profileId: Long, emailProvided: Boolean) {
        try {
            AppMetrica.setUserProfileID(profileId.toString())
            AppMetrica.reportUserProfile(
                UserProfile.newBuilder()
                    .apply(Attribute.customBoolean("email_provided").withValue(emailProvided))
                    .build(),
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds one profile update and skips what is unknown: email_provided only when non-null,
     * gender attributes only for Male or Female, age only when above zero. For example Female, age
     * 0 and a null emailProvided send the two notification attributes and the two female gender
     * attributes only.
     */
    fun postUserProfile(profileId: Long, gender: Gender, age: Int, emailProvided: Boolean?) {
        try {
            val notificationsEnabled = areNotificationsEnabled()
            val builder = UserProfile.newBuilder()
                .apply(Attribute.notificationsEnabled().withValue(notificationsEnabled))
                .apply(Attribute.customBoolean("push_enabled").withValue(notificationsEnabled))
            if (emailProvided != null) {
                builder.apply(Attribute.customBoolean("email_provided").withValue(emailProvided))
            }

            when (gender) {
                Gender.Male -> {
                    builder.apply(Attribute.gender().withValue(GenderAttribute.Gender.MALE))
                        .apply(Attribute.customString("gender").withValue("male"))
                }

                Gender.Female -> {
                    builder.apply(Attribute.gender().withValue(GenderAttribute.Gender.FEMALE))
                        .apply(Attribute.customString("gender").withValue("female"))
                }

                Gender.Unknown -> Unit
            }
            // A positive age sets both the age-derived birth date and a numeric custom age, so 27
            // is also sent as 27.0.
            if (age > 0) {
                builder.apply(Attribute.birthDate().withAge(age))
                    .apply(Attribute.customNumber("age").withValue(age.toDouble()))
            }
            // The profile id is bound just before reporting so the built attributes attach to this
            // profile.
            AppMetrica.setUserProfileID(profileId.toString())
            AppMetrica.reportUserProfile(builder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null id passes through as null, not as the string "null", because the safe call yields
     * null.
     */
    fun setUserProfileId(profileId: Long?) {
        try {
            AppMetrica.setUserProfileID(profileId?.toString())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** One step of the balance-refill funnel (see RefillAnalytics) with its parameters. */
    fun postRefillEvent(event: String, parameters: Map<String, Any>) {
        postCustom(event, parameters)
    }

    /** One opening of a main screen, named by screen. */
    fun screenOpened(screen: String) {
        postCustom("screen_opened", mapOf("screen" to screen))
    }

    fun postInAppReview() {
        postCustom("in_app_review")
    }

    fun postChatAppearanceOpened() {
        postCustom("chat_appearance_opened")
    }

    fun postChatAppearanceClosed(
        theme: BubbleTheme,
        background: BackgroundTheme,
        textSize: TextSizeTheme,
    ) {
        // True when any of the three settings differs from its default, CLASSIC bubbles, DEFAULT
        // background or REGULAR text size; changing only the text size reports true.
        val isChanged =
            theme != BubbleTheme.CLASSIC ||
                background != BackgroundTheme.DEFAULT ||
                textSize != TextSizeTheme.REGULAR

        postCustom(
            "chat_appearance_closed",
            mapOf(
                "bg_color" to background.analyticsValue,
                "theme" to theme.analyticsValue,
                "text_size" to textSize.analyticsValue,
                "is_changed" to isChanged,
            ),
        )
    }

    /**
     * Both overloads hand the activity or intent straight to AppMetrica's app-open report; neither
     * reaches TikTok or the flavor logger.
     */
    fun postAppOpen(activity: Activity) {
        AppMetrica.reportAppOpen(activity)
    }

    fun postAppOpen(intent: Intent) {
        AppMetrica.reportAppOpen(intent)
    }

    /**
     * Does nothing unless the intent carries the FIREBASE_LOG_EXTRA key. Then a non-null value is
     * logged through the flavor as an event name, and independently a non-null TABOR_EVENT_TAG_ID
     * extra goes to postTaborTagId, so a push may trigger both, either or neither.
     */
    fun postPushOpened(intent: Intent) {
        if (intent.hasExtra("FIREBASE_LOG_EXTRA")) {
            val fireLogEvent = intent.getStringExtra("FIREBASE_LOG_EXTRA")
            if (fireLogEvent != null) {
                val flavor = AppFlavor.instance
                    ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
                flavor.logEvent(context, fireLogEvent)
            }
            val tagId = intent.getStringExtra("TABOR_EVENT_TAG_ID")
            if (tagId != null) {
                postTaborTagId(tagId)
            }
        }
    }

    /**
     * Only Male and Female produce events; Unknown reports nothing. Each branch logs reg_man or
     * reg_woman through the flavor, sends the same name to AppMetrica and TikTok through
     * postRegistrationEvent, then tracks a standard TikTok event: SEARCH for male, REGISTRATION
     * for female.
     */
    fun postRegistered(gender: Gender, variant: AuthorizationScreenVariant?) {
        if (gender == Gender.Male) {
            val flavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            flavor.logEvent(context, "reg_man")
            postRegistrationEvent("reg_man", variant)
            TikTokBusinessSdk.trackTTEvent(EventName.SEARCH)
        } else if (gender == Gender.Female) {
            val flavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
            flavor.logEvent(context, "reg_woman")
            postRegistrationEvent("reg_woman", variant)
            TikTokBusinessSdk.trackTTEvent(EventName.REGISTRATION)
        }
    }

    fun deleteAccountNextClicked() {
        postCustom("deleting_profile")
    }

    fun countrySelectorTap() {
        postCustom("country_selector_tap")
    }

    fun countrySelectorVip() {
        postCustom("country_selector_vip")
    }

    fun uploadPhotosByCameraClicked() {
        postCustom("photos_camera_send")
    }

    /**
     * Only the protocol string "android_fs" posts photos_send; any other protocol is ignored.
     */
    fun uploadPhotosClicked(protocol: String) {
        if (protocol == "android_fs") {
            postCustom("photos_send")
        }
    }

    /**
     * The Regpush and reg_* methods all go through postRegistrationEvent, which attaches the
     * screen variant only when it is non-null and does not call the flavor logger.
     */
    fun regpush15m(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush15m", variant)
    }

    fun regpush24h(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush24h", variant)
    }

    fun regpush60m(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush60m", variant)
    }

    fun regpush15mClick(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush15m_click", variant)
    }

    fun regpush24hClick(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush24h_click", variant)
    }

    fun regpush60mClick(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("Regpush60m_click", variant)
    }

    fun regPhoneOld(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_phone_old", variant)
    }

    fun regCodeOld(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_code_old", variant)
    }

    fun regHomeOld(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_home_old", variant)
    }

    fun regPhoneNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_phone_new", variant)
    }

    fun regCodeNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_code_new", variant)
    }

    fun regPasswordNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_password_new", variant)
    }

    fun regGenderNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_gender_new", variant)
    }

    fun regHomeNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_home_new", variant)
    }

    fun regBirthNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_birth_new", variant)
    }

    fun regCityNew(variant: AuthorizationScreenVariant?) {
        postRegistrationEvent("reg_city_new", variant)
    }

    fun photosSympathyVipButton() {
        postCustom("photos_sympathy_vipbutton")
    }

    fun photosSearchVip() {
        postCustom("photos_search_vipbutton")
    }

    fun profileSympathyVipButton() {
        postCustom("profile_sympathy_vipbutton")
    }

    fun profileVipButton() {
        postCustom("profile_vipbutton")
    }

    fun photosSearchPopup() {
        postCustom("photos_search_popup")
    }

    fun photosSearchPhotos() {
        postCustom("photos_search_button")
    }

    fun sympathyLikedYouVipButton() {
        postCustom("sympathy_likedyou_vipbutton")
    }

    fun sympathyLikedYouPopup() {
        postCustom("sympathy_likedyou_popup")
    }

    fun photosPromoSend() {
        postCustom("photos_promo_send")
    }

    fun photosAddPromoPopup() {
        postCustom("photos_addpromo_popup")
    }

    fun photosProfileButton() {
        postCustom("photos_profile_button")
    }

    fun photosAvaprofileButton() {
        postCustom("photos_avaprofile_button")
    }

    fun photosAddPopup() {
        postCustom("photos_add_popup")
    }

    fun photosDownloadProgress() {
        postCustom("photos_download_progress")
    }

    fun subscribeVipFromList() {
        postCustom("vip_sending_card_token")
    }

    fun subscribeVipFromForm() {
        postCustom("vip_sending_card_data")
    }

    fun vipScreenViewed(version: VipScreenVariant) {
        // Eco maps to the unsuffixed screen_vip and Standard to screen_vip_new; vipPlanSelected
        // follows the same suffix rule.
        val event = when (version) {
            VipScreenVariant.Eco -> "screen_vip"
            VipScreenVariant.Standard -> "screen_vip_new"
        }
        postCustom(event)
    }

    fun vipPlanSelected(version: VipScreenVariant, days: Int) {
        val isEco = version == VipScreenVariant.Eco
        // Only 7, 30 and 90 days map to an event; any other value, such as 14, returns without
        // posting. Standard screens add _new, so Standard with 30 days posts button_vip_30d_new.
        val event = when (days) {
            7 -> if (isEco) "button_vip_7d" else "button_vip_7d_new"
            30 -> if (isEco) "button_vip_30d" else "button_vip_30d_new"
            90 -> if (isEco) "button_vip_90d" else "button_vip_90d_new"
            else -> return
        }
        postCustom(event)
    }

    fun fastSympathyOnboardingShown() {
        postCustom("fast_sympathy_onboarding_shown")
    }

    fun fastSympathyScreenOpened() {
        postCustom("fast_sympathy_screen_opened")
    }

    /**
     * age is sent as a label from fastSympathyAgeBucket, so G_25_35 becomes "25-35"; the other
     * values pass through as given.
     */
    fun fastSympathyConnectTapped(
        cost: Int,
        balance: Int,
        sympathyCount: Int,
        age: AgeGroup,
        country: String,
    ) {
        postCustom(
            "fast_sympathy_connect_tapped",
            mapOf(
                "cost" to cost,
                "balance" to balance,
                "sympathy_count" to sympathyCount,
                "age" to fastSympathyAgeBucket(age),
                "country" to country,
            ),
        )
    }

    fun fastSympathyActiveScreenOpened() {
        postCustom("fast_sympathy_active_screen_opened")
    }

    fun fastSympathyBuyMoreTapped(
        sympathyCount: Int,
        cost: Int,
        balance: Int,
        age: AgeGroup,
        country: String,
    ) {
        postCustom(
            "fast_sympathy_buy_more_tapped",
            mapOf(
                "sympathy_count" to sympathyCount,
                "cost" to cost,
                "balance" to balance,
                "age" to fastSympathyAgeBucket(age),
                "country" to country,
            ),
        )
    }

    fun fastSympathyBuyCoinsTapped(coinsNeeded: Int, balance: Int) {
        postCustom(
            "fast_sympathy_buy_coins_tapped",
            mapOf(
                "coins_needed" to coinsNeeded,
                "balance" to balance,
            ),
        )
    }

    fun friendsScreenOpened(source: String) {
        postCustom(
            "friends_screen_open",
            mapOf("source" to when (source) {
                "menu", "gift", "push", "deeplink" -> source
                else -> "unknown"
            }),
        )
    }

    /**
     * Returns whether an event was posted. A list type without a prefix returns false; AllFriends
     * posts without a count, while other types need a non-null, non-negative totalCount. Example:
     * OutRequests with 12 posts friends_requests_outgoing_view with count "11-20".
     */
    fun friendsListViewed(listType: FriendListType, totalCount: Int?): Boolean {
        val prefix = friendsListPrefix(listType) ?: return false
        if (listType == FriendListType.AllFriends) {
            postCustom("${prefix}_view")
        } else {
            val countParams = friendsCountParams(totalCount) ?: return false
            postCustom("${prefix}_view", countParams)
        }
        return true
    }

    /**
     * AllFriends uses its own empty-state name rather than the prefix. An empty incoming-requests
     * list also reports views of the two promo banners whose taps are reported by
     * friendsVelsaVikPromoTapped and friendsProfileUpPromoTapped.
     */
    fun friendsListEmptyViewed(listType: FriendListType) {
        val prefix = friendsListPrefix(listType) ?: return
        postCustom(if (listType == FriendListType.AllFriends) "friends_empty_state_view" else "${prefix}_empty_view")
        if (listType == FriendListType.InRequests) {
            friendsPromoBanner("anketa_dnya", tapped = false)
            friendsPromoBanner("podnyatie_v_poiske", tapped = false)
        }
    }

    /**
     * Only the incoming, outgoing and ignore lists have a menu event; other types return. Prefixes
     * are chosen here rather than by friendsListPrefix, so the ignore list posts
     * friends_ignore_menu_open. A count rejected by friendsCountParams posts nothing.
     */
    fun friendsMenuOpened(listType: FriendListType, totalCount: Int?) {
        val prefix = when (listType) {
            FriendListType.InRequests -> "friends_requests_incoming"
            FriendListType.OutRequests -> "friends_requests_outgoing"
            FriendListType.IgnoreList -> "friends_ignore"
            else -> return
        }
        friendsCountParams(totalCount)?.let { postCustom("${prefix}_menu_open", it) }
    }

    /**
     * Each bulk operation maps to its own tap event carrying the bucketed count; a null or
     * negative count posts nothing.
     */
    fun friendsBulkTapped(operation: FriendsContract.BulkOperation, totalCount: Int?) {
        val event = when (operation) {
            FriendsContract.BulkOperation.AcceptAllIncoming -> "friends_requests_accept_all_tap"
            FriendsContract.BulkOperation.RejectAllIncoming -> "friends_requests_decline_all_tap"
            FriendsContract.BulkOperation.CancelAllOutgoing -> "friends_requests_cancel_all_tap"
            FriendsContract.BulkOperation.ClearIgnoreList -> "friends_ignore_remove_all_tap"
        }
        friendsCountParams(totalCount)?.let { postCustom(event, it) }
    }

    fun friendsTabSwitched(page: FriendsContract.FriendTab) {
        postCustom(
            "friends_tab_switch",
            mapOf("tab" to when (page) {
                FriendsContract.FriendTab.Friends -> "friends"
                FriendsContract.FriendTab.Requests -> "requests"
                FriendsContract.FriendTab.Ignore -> "ignore"
            }),
        )
    }

    /**
     * RemoveFriend returns without an event; the other four operations each post a tap event with
     * no parameters.
     */
    fun friendsItemTapped(operation: FriendsContract.IgnoredProfile) {
        val event = when (operation) {
            FriendsContract.IgnoredProfile.AcceptIncomingRequest -> "friends_request_accept_tap"
            FriendsContract.IgnoredProfile.RejectIncomingRequest -> "friends_request_decline_tap"
            FriendsContract.IgnoredProfile.CancelOutgoingRequest -> "friends_request_cancel_tap"
            FriendsContract.IgnoredProfile.RemoveFromIgnore -> "friends_ignore_remove_tap"
            FriendsContract.IgnoredProfile.RemoveFriend -> return
        }
        postCustom(event)
    }

    fun friendsFindTapped(listType: FriendListType) {
        // Only AllFriends posts; taps on other list types are not reported.
        if (listType == FriendListType.AllFriends) postCustom("friends_find_button_tap")
    }

    fun friendsMessageTapped() = postCustom("friends_message_button_tap")

    fun friendsProfileTapped(listType: FriendListType) {
        // Outgoing requests and any list type not listed return without posting.
        val event = when (listType) {
            FriendListType.InRequests -> "friends_request_profile_tap"
            FriendListType.IgnoreList -> "friends_ignore_profile_tap"
            FriendListType.AllFriends -> "friends_profile_tap"
            else -> return
        }
        postCustom(event)
    }

    fun friendsVelsaVikPromoTapped() = friendsPromoBanner("anketa_dnya", tapped = true)

    fun friendsProfileUpPromoTapped() = friendsPromoBanner("podnyatie_v_poiske", tapped = true)

    fun mutualMessageTapped(data: SympathyData) {
        postCustom(
            "mutual_message_tapped",
            mapOf("match_type" to when {
                data.superVoteOut -> "superVoteOut"
                data.superVoteIn -> "superVoteIn"
                else -> "like"
            }),
        )
    }

    fun ignoreBannerShown(
        isIgnoring: Boolean,
        messages: List<MessageData>,
        ownerId: Long,
    ) {
        // The type entry is merged with the statistics from ignoreBannerMessagesParams into one
        // map; their keys do not overlap.
        postCustom(
            "ignore_banner_shown",
            mapOf("type" to if (isIgnoring) "ignored_by_me" else "ignored_by_user") +
                ignoreBannerMessagesParams(messages, ownerId),
        )
    }

    fun ignoreBannerUnblockTap(messages: List<MessageData>, ownerId: Long) {
        postCustom("ignore_banner_unblock_tap", ignoreBannerMessagesParams(messages, ownerId))
    }

    fun likesIncomingCardShown(hasSuperlike: Boolean) {
        postCustom("likes_incoming_card_shown", mapOf("has_superlike" to hasSuperlike))
    }

    /**
     * photoIndex is sent plus one, so index 0 arrives as photo_index 1; photosChanged passes
     * through unchanged.
     */
    fun likesIncomingPhotoPaged(photosChanged: Int, photoIndex: Int) {
        postCustom(
            "likes_incoming_photo_paged",
            mapOf(
                "photos_changed" to photosChanged,
                "photo_index" to photoIndex + 1,
            ),
        )
    }

    fun likesIncomingProfileExpanded(hasSuperlike: Boolean) {
        postCustom("likes_incoming_profile_expanded", mapOf("has_superlike" to hasSuperlike))
    }

    fun likesIncomingVoteTapped(voteType: SympathyVoteType, hasSuperlike: Boolean) {
        // NoLike is reported as a dislike tap, and every vote carries has_superlike.
        val event = when (voteType) {
            SympathyVoteType.Like -> "likes_incoming_like_tapped"
            SympathyVoteType.SuperLike -> "likes_incoming_superlike_tapped"
            SympathyVoteType.NoLike -> "likes_incoming_dislike_tapped"
        }
        postCustom(event, mapOf("has_superlike" to hasSuperlike))
    }

    /**
     * remaining_count adds stock and the VIP allowance, subtracts the one being spent when action
     * is Send, and never goes below zero. Example: stock 2, vip.count 1 and Send give 2; Purchase
     * with 0 and 0 gives 0. Purchase reports limit_reached for VIP users and not_VIP for others.
     */
    fun superlikeButtonTapped(source: SearchLayoutMode, isVip: Boolean, limits: SuperlikeLimits) {
        val action = limits.action()
        val screen = when (source) {
            SearchLayoutMode.SEARCH -> "discovery"
            SearchLayoutMode.INCOMING_LIKES -> "likes_incoming"
            SearchLayoutMode.PROFILE_VOTE -> "profile_vote"
        }
        val result = when (action) {
            SuperlikeAction.Send -> "sent"
            SuperlikeAction.Purchase -> if (isVip) "limit_reached" else "not_VIP"
            SuperlikeAction.Exhausted -> "limit_reached"
        }
        postCustom(
            "superlike_button_tapped",
            mapOf(
                "screen" to screen,
                "user_type" to superlikeUserType(isVip),
                "result" to result,
                "remaining_count" to (limits.stock + limits.vip.count - if (action == SuperlikeAction.Send) 1 else 0).coerceAtLeast(0),
            ),
        )
    }

    fun superlikeOnboardingShown() = postCustom("superlike_onboarding_shown")

    /**
     * shownAtMs must come from SystemClock.elapsedRealtime, the clock it is subtracted from. The
     * difference is divided by 1000 with truncation and clamped at zero, so 12_800 ms gives 12.
     */
    fun superlikeOnboardingClosed(shownAtMs: Long) {
        postCustom(
            "superlike_onboarding_closed",
            mapOf(
                "time_spent_sec" to ((SystemClock.elapsedRealtime() - shownAtMs) / 1000L).coerceAtLeast(0L),
            ),
        )
    }

    fun superlikeNoCoinsSheetShown(isVip: Boolean, coinBalance: Int) {
        postCustom(
            "superlike_no_coins_sheet_shown",
            mapOf(
                "user_type" to superlikeUserType(isVip),
                "coin_balance" to coinBalance,
            ),
        )
    }

    fun superlikeNoCoinsSheetAction(isVip: Boolean, action: SuperlikeSheetAction) {
        postCustom(
            "superlike_no_coins_sheet_action",
            mapOf(
                "user_type" to superlikeUserType(isVip),
                "action" to superlikeSheetAction(action),
            ),
        )
    }

    fun superlikeLimitSheetShown(action: SuperlikeSheetAction) {
        postCustom(
            "superlike_limit_sheet_shown",
            mapOf("action_type" to superlikeSheetAction(action)),
        )
    }

    fun superlikePromoSheetShown() = postCustom("superlike_promo_sheet_shown")

    fun superlikePromoSheetBuySuperlikeTapped() = postCustom("superlike_promo_sheet_buy_superlike_tapped")

    fun superlikePromoSheetBuyVipTapped() = postCustom("superlike_promo_sheet_buy_VIP_tapped")

    fun superlikePromoSheetClosed(method: SuperlikeSheetCloseMethod) {
        postCustom(
            "superlike_promo_sheet_closed",
            mapOf(
                "method" to when (method) {
                    SuperlikeSheetCloseMethod.TapOutside -> "tap_outside"
                    SuperlikeSheetCloseMethod.Handle -> "handle"
                    SuperlikeSheetCloseMethod.CloseButton -> "close_button"
                },
            ),
        )
    }

    fun sympathyScreenShown(isVip: Boolean, coinBalance: Int) {
        postCustom(
            "sympathy_screen_shown",
            mapOf(
                "user_type" to superlikeUserType(isVip),
                "coin_balance" to coinBalance,
            ),
        )
    }

    /**
     * Shared user_type label for the superlike and sympathy events.
     */
    private fun superlikeUserType(isVip: Boolean): String = if (isVip) "vip" else "free"

    fun pushLikeReceivedTapped(isSuperlike: Boolean) {
        postCustom("push_like_received_tapped", mapOf("like_type" to if (isSuperlike) "superlike" else "like"))
    }

    /**
     * Records the open time on every call so the matching close can measure duration, but posts
     * the open event at most once per MESSENGER_SELECTOR_OPEN_INTERVAL_MS. Example: sent at
     * 100_000 ms, a reopen at 130_000 is not posted since 30_000 is below 60_000, while one at
     * 160_000 is.
     */
    fun messengerSelectorOpen(scenario: MessengerSelectorScenario) {
        val now = SystemClock.elapsedRealtime()
        messengerSelectorShownAtMs = now

        val lastOpen = messengerSelectorOpenSentAtMs
        if (lastOpen != null && now - lastOpen < MESSENGER_SELECTOR_OPEN_INTERVAL_MS) return

        messengerSelectorOpenSentAtMs = now
        postCustom("messenger_selector_open", mapOf("scenario" to messengerSelectorScenario(scenario)))
    }

    /**
     * Posts only if an open was recorded, then clears it so a repeated close posts nothing. A null
     * regMethod reports result "closed" and is_answered false; otherwise the method's enum name in
     * lower case. Duration is whole seconds, truncated: 4_900 ms gives 4.
     */
    fun messengerSelectorClosed(
        scenario: MessengerSelectorScenario,
        closing: MessengerSelectorClosing,
    ) {
        val regMethod = closing.regMethod
        val shownAt = messengerSelectorShownAtMs ?: return
        messengerSelectorShownAtMs = null

        postCustom(
            "messenger_selector_closed",
            mapOf(
                "scenario" to messengerSelectorScenario(scenario),
                "result" to (regMethod?.name?.lowercase() ?: "closed"),
                "is_answered" to (regMethod != null),
                "close_method" to messengerSelectorCloseMethod(closing.closeMethod),
                "duration_sec" to ((SystemClock.elapsedRealtime() - shownAt) / 1000).toInt(),
            ),
        )
    }

    fun dialogsEmptyStateViewed() = postCustom("dialogs_empty_state_viewed")

    /**
     * Both empty-dialog card events share dialogsEmptyCardParams, so they carry the same profile
     * id and position keys.
     */
    fun dialogsEmptyStartChatClicked(profileId: Long, cardPosition: Int) {
        postCustom("empty_dialogs_start_chat_clicked", dialogsEmptyCardParams(profileId, cardPosition))
    }

    fun dialogsEmptyProfileClicked(profileId: Long, cardPosition: Int) {
        postCustom("empty_dialogs_profile_clicked", dialogsEmptyCardParams(profileId, cardPosition))
    }

    fun dialogsEmptyWriteMePromoClicked() = postCustom("empty_dialogs_write_me_promo_clicked")

    fun cardPaymentInitiated(target: PurchaseTarget) {
        postCustom("card_payment_initiated", mapOf("purchase_type" to cardPaymentPurchaseType(target)))
    }

    /**
     * errorType contributes its own analyticsValue, and purchase_type comes from the same mapping
     * cardPaymentInitiated uses.
     */
    fun cardPaymentFailed(target: PurchaseTarget, errorType: CloudsPaymentErrorType) {
        postCustom(
            "card_payment_failed",
            mapOf(
                "error_type" to errorType.analyticsValue,
                "purchase_type" to cardPaymentPurchaseType(target),
            ),
        )
    }

    fun velsaVikScreenViewed(balance: Int) {
        postCustom("anketa_dnya_screen_viewed", mapOf("balance" to balance))
    }

    fun velsaVikCountrySelected(country: Country) {
        // country.name is the enum constant's name.
        postCustom("anketa_dnya_country_selected", mapOf("country" to country.name))
    }

    fun velsaVikTabSwitched(tab: VelsaVikViewModel.PriceSection) {
        postCustom("anketa_dnya_tab_switched", mapOf("tab" to velsaVikTab(tab)))
    }

    /**
     * Diffs by id, not by object: each selected city whose id was absent before posts "add", then
     * each previous city whose id is gone posts "remove". Example: previous ids {1, 2} and
     * selected {2, 3} post add 3 then remove 1, both with cities_count_after 2. A new id appearing
     * twice in selected posts add twice.
     */
    fun velsaVikCitiesChanged(
        previous: List<IdNameData>,
        selected: List<IdNameData>,
    ) {
        val beforeIds = previous.mapTo(mutableSetOf()) { it.id }
        val afterIds = selected.mapTo(mutableSetOf()) { it.id }
        selected.filterNot { beforeIds.contains(it.id) }.forEach {
            postCityChanged(selected, it, "add")
        }
        previous.filterNot { afterIds.contains(it.id) }.forEach {
            postCityChanged(selected, it, "remove")
        }
    }

    fun velsaVikShowsCountChanged(showsCount: Int) {
        postCustom("anketa_dnya_shows_count_changed", mapOf("shows_count" to showsCount))
    }

    fun velsaVikAgeRangeSelected(age: AgeGroup) {
        // Sends the group's raw lower and upper bounds, whereas fastSympathyAgeBucket and
        // velsaVikAge send labels.
        postCustom(
            "anketa_dnya_age_range_selected",
            mapOf("age_from" to age.lower, "age_to" to age.upper),
        )
    }

    fun velsaVikGreetingFilled() {
        postCustom("anketa_dnya_greeting_filled")
    }

    fun velsaVikCtaTapped(
        isConnect: Boolean,
        tab: VelsaVikViewModel.PriceSection,
        showsCount: Int,
        age: AgeGroup,
        ageChanged: Boolean,
        greeting: String,
        citiesCount: Int,
        balance: Int,
        cost: Int,
    ) {
        // These keys are always sent; the connect branch adds cost and tab, and the buy-coins
        // branch adds only the shortfall. Example: cost 150 and balance 40 add coins_needed 110,
        // and a balance above the cost gives 0. A greeting of only spaces counts as absent.
        val defaultParams = mutableMapOf<String, Any>(
            "cta_type" to if (isConnect) "connect" else "buy_coins",
            "shows_count" to showsCount,
            "age_changed" to ageChanged,
            "age" to age.velsaVikAge(),
            "has_greeting" to !greeting.isBlank(),
            "cities_count" to citiesCount,
            "balance" to balance,
        )

        if (isConnect) {
            defaultParams["cost"] = cost
            defaultParams["tab"] = velsaVikTab(tab)
        } else {
            defaultParams["coins_needed"] = (cost - balance).coerceAtLeast(0)
        }

        postCustom("anketa_dnya_cta_tapped", defaultParams)
    }

    fun velsaVikServiceActivated(
        tab: VelsaVikViewModel.PriceSection,
        cost: Int,
        showsCount: Int,
        age: AgeGroup,
    ) {
        postCustom(
            "anketa_dnya_service_activated",
            mapOf(
                "cost" to cost,
                "shows_count" to showsCount,
                "tab" to velsaVikTab(tab),
                "age_from" to age.lower,
                "age_to" to age.upper,
            ),
        )
    }

    fun velsaVikCoinsPurchased(
        coins: Int,
        method: String,
        success: Boolean,
    ) {
        postCustom(
            "anketa_dnya_coins_purchased",
            mapOf(
                "coins_amount" to coins,
                "payment_method" to method,
                "success" to success,
            ),
        )
    }

    /**
     * Authorization methods post through postAuthorizationEvent, so they reach AppMetrica alone
     * and an SDK error is printed rather than thrown.
     */
    internal fun authorizationScreenView(kind: AuthorizationScreenKind, context: AuthorizationViewContext) {
        val eventName = when (kind) {
            AuthorizationScreenKind.LOGIN -> "login_screen_view"
            AuthorizationScreenKind.REGISTRATION -> "registration_screen_view"
        }
        postAuthorizationEvent(eventName, context)
    }

    internal fun authorizationSupportClick(kind: AuthorizationScreenKind, context: AuthorizationViewContext) {
        val eventName = when (kind) {
            AuthorizationScreenKind.LOGIN -> "login_support_click"
            AuthorizationScreenKind.REGISTRATION -> "registration_support_click"
        }
        postAuthorizationEvent(eventName, context)
    }

    internal fun authorizationScreenClose(
        kind: AuthorizationScreenKind,
        context: AuthorizationViewContext,
        activeMillis: Long,
    ) {
        val eventName = when (kind) {
            AuthorizationScreenKind.LOGIN -> "login_screen_close"
            AuthorizationScreenKind.REGISTRATION -> "registration_screen_close"
        }
        // activeMillis is divided as a Double, so 2_500 ms reports duration_sec 2.5 without
        // truncation.
        postAuthorizationEvent(
            eventName = eventName,
            viewContext = context,
            parameters = mapOf(
                "duration_sec" to activeMillis / 1000.0,
            ),
        )
    }

    internal fun loginForgotPasswordClick(context: AuthorizationViewContext) {
        postAuthorizationEvent("login_forgot_password_click", context)
    }

    internal fun loginRegistrationClick(context: AuthorizationViewContext) {
        postAuthorizationEvent("login_registration_click", context)
    }

    internal fun loginRememberMeDisabled(context: AuthorizationViewContext) {
        postAuthorizationEvent("login_remember_me_disabled", context)
    }

    internal fun loginPhonePrefillChanged(context: AuthorizationViewContext) {
        postAuthorizationEvent("login_phone_prefill_changed", context)
    }

    internal fun loginError(context: AuthorizationViewContext, kind: ErrorType) {
        // Every ErrorType maps to a group and a code; the group separates validation,
        // authentication, network and server causes. Example: REQUEST_TIMEOUT reports error_group
        // network and error_code request_timeout.
        val payload = when (kind) {
            ErrorType.PHONE_EMPTY -> "validation" to "phone_empty"
            ErrorType.PHONE_INVALID_FORMAT -> "validation" to "phone_invalid_format"
            ErrorType.PASSWORD_EMPTY -> "validation" to "password_empty"
            ErrorType.PASSWORD_TOO_SHORT -> "validation" to "password_too_short"
            ErrorType.INVALID_CREDENTIALS -> "authentication" to "invalid_credentials"
            ErrorType.ACCOUNT_BLOCKED -> "authentication" to "account_blocked"
            ErrorType.TOO_MANY_ATTEMPTS -> "authentication" to "too_many_attempts"
            ErrorType.NETWORK_UNAVAILABLE -> "network" to "network_unavailable"
            ErrorType.REQUEST_TIMEOUT -> "network" to "request_timeout"
            ErrorType.SERVER_ERROR -> "server" to "server_error"
        }

        postAuthorizationEvent(
            eventName = "login_error",
            viewContext = context,
            parameters = mapOf(
                "error_group" to payload.first,
                "error_code" to payload.second,
            ),
        )
    }

    internal fun loginSuccess(context: AuthorizationViewContext, rememberMeEnabled: Boolean) {
        postAuthorizationEvent(
            eventName = "login_success",
            viewContext = context,
            parameters = mapOf(
                "remember_me_enabled" to rememberMeEnabled,
            ),
        )
    }

    internal fun registrationStartClick(context: AuthorizationViewContext) {
        postAuthorizationEvent("registration_start_click", context)
    }

    internal fun registrationLoginClick(context: AuthorizationViewContext) {
        postAuthorizationEvent("registration_login_click", context)
    }

    /**
     * Sends the bare event name to AppMetrica, TikTok and the flavor logger, in that order. The
     * flavor lookup follows both SDK calls, so without a registered flavor the exception reaches
     * the caller after those reports; SDK exceptions are not caught here either.
     */
    private fun postCustom(event: String) {
        AppMetrica.reportEvent(event)
        TikTokBusinessSdk.trackTTEvent(
            TTBaseEvent
                .newBuilder(event)
                .build(),
        )
        val flavor = AppFlavor.instance
            ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        flavor.logEvent(context, event)
    }

    /**
     * Same three destinations with parameters: AppMetrica gets the map as given, TikTok gets
     * stringified values through postTikTokEvent, and the flavor receives the map through
     * logEventWithParameters.
     */
    private fun postCustom(event: String, parameters: Map<String, Any>) {
        AppMetrica.reportEvent(event, parameters)
        postTikTokEvent(event, parameters)
        val flavor = AppFlavor.instance
            ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        flavor.logEventWithParameters(context, event, parameters)
    }

    /**
     * The two context keys come first and the caller's map is added after, so a caller key with
     * the same name replaces them. Only AppMetrica receives these events.
     */
    private fun postAuthorizationEvent(
        eventName: String,
        viewContext: AuthorizationViewContext,
        parameters: Map<String, Any> = emptyMap(),
    ) {
        postAppMetricaEvent(
            eventName = eventName,
            parameters = mapOf(
                "screen_variant" to viewContext.variant,
                "screen_view_id" to viewContext.viewId,
            ) + parameters,
        )
    }

    /**
     * Any exception from the AppMetrica report is printed and swallowed instead of reaching the
     * caller.
     */
    private fun postAppMetricaEvent(eventName: String, parameters: Map<String, Any>) {
        try {
            AppMetrica.reportEvent(eventName, parameters)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Logs the tag id itself as a flavor event name synchronously, then launches a coroutine that
     * posts it to /fcm_tag_ids as a JSON body with the single field tag_id. Nothing is read from
     * the response, and any exception inside the coroutine is printed. A missing flavor throws
     * before the coroutine starts.
     */
    private fun postTaborTagId(tagId: String) {
        val flavor = AppFlavor.instance
            ?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        flavor.logEvent(context, tagId)
        scope.launch {
            try {
                val command = object : TaborCommand {
                    override fun makeRequest(): TaborHttpRequest {
                        val request = TaborHttpRequest()
                        request.setPath("/fcm_tag_ids")
                        request.setMethod("POST")
                        val body = SafeJsonObject()
                        body.setString("tag_id", tagId)
                        request.setBody(body.toBytes())
                        return request
                    }

                    override fun parseResponse(response: TaborHttpResponse) {
                    }
                }
                // this here is the launched coroutine's scope, passed to requestSuspend together
                // with the command.
                taborClient.requestSuspend(this, command)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * A null variant reports the bare name; otherwise screen_variant carries variant.value. TikTok
     * always receives the name with no properties, and an exception from that call propagates.
     */
    private fun postRegistrationEvent(eventName: String, variant: AuthorizationScreenVariant?) {
        if (variant == null) {
            safely { AppMetrica.reportEvent(eventName) }
        } else {
            postAppMetricaEvent(
                eventName = eventName,
                parameters = mapOf("screen_variant" to variant.value),
            )
        }
        postTikTokEvent(eventName, emptyMap())
    }

    /**
     * Every value is converted with toString before being added as a property, so 12 becomes "12"
     * and true becomes "true".
     */
    private fun postTikTokEvent(eventName: String, parameters: Map<String, Any>) {
        val event = TTBaseEvent.newBuilder(eventName)
        parameters.forEach { (key, value) -> event.addProperty(key, value.toString()) }
        TikTokBusinessSdk.trackTTEvent(event.build())
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Maps each age group to a fixed label; G_UNKNOWN becomes "unknown", whereas velsaVikAge
     * reports the same group as "all".
     */
    private fun fastSympathyAgeBucket(age: AgeGroup): String = when (age) {
        AgeGroup.G_BEFORE_25 -> "<25"
        AgeGroup.G_20_30 -> "20-30"
        AgeGroup.G_25_35 -> "25-35"
        AgeGroup.G_30_35 -> "30-35"
        AgeGroup.G_30_40 -> "30-40"
        AgeGroup.G_35_45 -> "35-45"
        AgeGroup.G_40_45 -> "40-45"
        AgeGroup.G_45_OVER -> "45+"
        AgeGroup.G_UNKNOWN -> "unknown"
    }

    private fun cardPaymentPurchaseType(target: PurchaseTarget): String = when (target) {
        is PurchaseTarget.Top -> "top"
        is PurchaseTarget.Vip -> "vip"
        is PurchaseTarget.Coins -> "coins"
    }

    /**
     * Returns null for a null or negative count, which makes callers skip their event. Otherwise
     * buckets it as 0, 1-5, 6-10, 11-20, 21-50 or 51+; 7 becomes "6-10" and 51 becomes "51+".
     */
    private fun friendsCountParams(totalCount: Int?): Map<String, Any>? {
        val count = totalCount?.takeIf { it >= 0 } ?: return null
        return mapOf(
            "count" to when (count) {
                0 -> "0"
                in 1..5 -> "1-5"
                in 6..10 -> "6-10"
                in 11..20 -> "11-20"
                in 21..50 -> "21-50"
                else -> "51+"
            },
        )
    }

    /**
     * List types outside these four map to null, and friendsListViewed and friendsListEmptyViewed
     * then post nothing.
     */
    private fun friendsListPrefix(listType: FriendListType): String? = when (listType) {
        FriendListType.InRequests -> "friends_requests_incoming"
        FriendListType.OutRequests -> "friends_requests_outgoing"
        FriendListType.IgnoreList -> "friends_ignore_list"
        FriendListType.AllFriends -> "friends_list"
        else -> null
    }

    /**
     * One event per direction, friends_promo_banner_view or friends_promo_banner_tap, with the
     * banner named by the service parameter.
     */
    private fun friendsPromoBanner(service: String, tapped: Boolean) {
        postCustom("friends_promo_banner_${if (tapped) "tap" else "view"}", mapOf("service" to service))
    }

    /**
     * Messages are split by whether fromId equals ownerId. Example: three messages all from the
     * owner give has_messages true, bucket "2-3" and conversation_sides "only_me"; an empty list
     * gives false, "0" and "none". Ten messages still fall in "4-10", and "10+" starts at eleven.
     */
    private fun ignoreBannerMessagesParams(messages: List<MessageData>, ownerId: Long): Map<String, Any> {
        val hasMine = messages.any { it.fromId == ownerId }
        val hasPartner = messages.any { it.fromId != ownerId }
        val bucket = when (messages.size) {
            0 -> "0"
            1 -> "1"
            in 2..3 -> "2-3"
            in 4..10 -> "4-10"
            else -> "10+"
        }
        return mapOf(
            "has_messages" to messages.isNotEmpty(),
            "messages_before_ignore_bucket" to bucket,
            "conversation_sides" to when {
                hasMine && hasPartner -> "both"
                hasMine -> "only_me"
                hasPartner -> "only_other"
                else -> "none"
            },
        )
    }

    private fun dialogsEmptyCardParams(profileId: Long, cardPosition: Int): Map<String, Any> = mapOf(
        "profile_user_id" to profileId,
        "card_position" to cardPosition,
    )

    /**
     * Scenario labels shared by the open and close events, so both report the same string for one
     * flow.
     */
    private fun messengerSelectorScenario(scenario: MessengerSelectorScenario): String = when (scenario) {
        MessengerSelectorScenario.Registration -> "registration"
        MessengerSelectorScenario.PasswordRecovery -> "password_recovery"
        MessengerSelectorScenario.ChangePhone -> "change_phone"
    }

    private fun messengerSelectorCloseMethod(closeMethod: MessengerSelectorCloseMethod): String = when (closeMethod) {
        MessengerSelectorCloseMethod.TapOutside -> "tap_outside"
        MessengerSelectorCloseMethod.CloseIcon -> "close_icon"
        MessengerSelectorCloseMethod.SwipeHandle -> "swipe_handle"
        MessengerSelectorCloseMethod.None -> "none"
    }

    private fun velsaVikTab(tab: VelsaVikViewModel.PriceSection): String = when (tab) {
        VelsaVikViewModel.PriceSection.ByCities -> "by_cities"
        VelsaVikViewModel.PriceSection.ByCountries -> "by_countries"
    }

    /**
     * The two end groups and the unknown group get explicit labels; every other group joins its
     * lower and upper bounds with a hyphen.
     */
    private fun AgeGroup.velsaVikAge(): String = when (this) {
        AgeGroup.G_BEFORE_25 -> "<25"
        AgeGroup.G_45_OVER -> "45+"
        AgeGroup.G_UNKNOWN -> "all"
        else -> "$lower-$upper"
    }

    /**
     * cities_count_after is the size of the whole selected list, so every event from one
     * velsaVikCitiesChanged call carries the same count.
     */
    private fun postCityChanged(allCities: List<IdNameData>, changed: IdNameData, action: String) {
        postCustom(
            "anketa_dnya_city_changed",
            mapOf(
                "action" to action,
                "city" to changed.name,
                "cities_count_after" to allCities.size,
            ),
        )
    }

    /**
     * Shared by the no-coins and limit sheet events, so both use the same action strings.
     */
    private fun superlikeSheetAction(action: SuperlikeSheetAction): String = when (action) {
        SuperlikeSheetAction.BuySuperlike -> "buy_superlike"
        SuperlikeSheetAction.BuyCoins -> "buy_coins"
        SuperlikeSheetAction.BuyVip -> "buy_vip"
        SuperlikeSheetAction.Closed -> "closed"
    }

    /**
     * Runs the action and prints any exception instead of letting it propagate; here it wraps only
     * the bare AppMetrica report in postRegistrationEvent.
     */
    private fun safely(action: () -> Unit) {
        try {
            action()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Persisted through sharedDataService keyed by this class. lastTiktokFirstInit holds the epoch
     * milliseconds of the last 30-day session report, and the default 0 means none was saved.
     */
    data class Data2(var lastTiktokFirstInit: Long = 0L)

    private companion object {
        /**
         * Sixty seconds, compared with elapsedRealtime differences in messengerSelectorOpen.
         */
        const val MESSENGER_SELECTOR_OPEN_INTERVAL_MS = 60_000L
    }

}
