/*
 * Maps app links to screens. The init block registers each path pattern with a LinkAction in one
 * LinkRouter, and most patterns are wrapped in RegistrationGateLink by addRoutes. A clicked or
 * colored URL is first reduced by pathWithQuery to its path plus query and then looked up there.
 * onLinkClick runs the matching action, or opens the full URL in WebActivity when perform returns
 * false. colorFor picks the primary link color for known routes and the secondary one otherwise.
 * Actions keep this router and reach the navigator and sharedData through it.
 */
package app.links

import android.app.Activity
import android.content.Intent
import android.net.Uri
import mint.dating.R
import account.TransitionManager
import app.linkify.HtmlLinkifier
import ru.dalmenix.search2.activities.WebActivity
import ru.dalmenix.search2.utils.link_router.LinkAction
import ru.dalmenix.search2.utils.link_router.LinkRouter
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService

// Маршрутизация ссылок приложения; ссылки без маршрута открываются в WebActivity
class DeepLinkRouter(
    @JvmField val activity: Activity,
    source: String // передаётся действиям ссылок на друзей и игнор-лист
) : HtmlLinkifier.LinkClickListener, HtmlLinkifier.LinkColorProvider {

    /**
     * Property initializers run before init, so navigator, sharedData and linkRouter already exist
     * when the actions below receive this.
     */
    @JvmField val navigator: TransitionManager =
        ServiceLocator.getService(TransitionManager::class.java)

    @JvmField val sharedData: SharedDataService =
        ServiceLocator.getService(SharedDataService::class.java)
    /**
     * Starts empty and is filled only by the init block, so hasRoute in colorFor and perform in
     * onLinkClick know only the patterns registered there.
     */
    val linkRouter =
        LinkRouter()

    /**
     * Secondary constructor for callers with no source of their own; the friends and ignore-list
     * actions then receive "deeplink".
     */
    constructor(activity: Activity) : this(activity, "deeplink")

    /**
     * Patterns are matched against the output of pathWithQuery, which keeps the query, so entries
     * such as "/gifts.php?uid={profileId}" can route on query values. A name in braces becomes an
     * argument that the action reads back by that name, as FaqHelpLink reads "id" for
     * "/help/{id}".
     */
    init {
        // Every string in one call leads to the same action, so a link whose path is /id123
        // reaches ProfileByIdLinkAction with 123 as profileId.
        addRoutes(
            arrayOf("/id{profileId}"),
            isAction = true,
            action = ProfileByIdLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/chat/{profileId}"),
            isAction = true,
            action = ProfileLink(this, activity)
        )
        addRoutes(
            arrayOf("/search", "/users_search.php"),
            isAction = true,
            action = LanguageLink(this, activity)
        )
        addRoutes(
            arrayOf("/profile.php"),
            isAction = true,
            action = BrowseLink(this, activity)
        )
        // The old query form and the newer path form of the gifts link both fill the same
        // profileId argument, so the action need not know which form was clicked.
        addRoutes(
            arrayOf("/gifts.php?uid={profileId}", "/user_gifts/{profileId}"),
            isAction = true,
            action = ProfileMessageLink(this, activity)
        )
        addRoutes(
            arrayOf("/own_gifts"),
            isAction = true,
            action = ProfileShareLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/photos/list/{profileId}", "/photos.php?uid={profileId}"),
            isAction = true,
            action = ProfileOpenLink(this, activity)
        )
        addRoutes(
            arrayOf("/myphotos.php"),
            isAction = true,
            action = MessagesLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new", "/balance.php"),
            isAction = true,
            action = OpenDefaultLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/settings", "/my.php"),
            isAction = true,
            action = PremiumLink(this, activity)
        )
        addRoutes(
            arrayOf("/friends", "/friends/list.php"),
            isAction = true,
            action = FriendsListLink(this, activity, source)
        )
        addRoutes(
            arrayOf("/friends/new_requests", "/friends/invites.php"),
            isAction = true,
            action = IncomingRequestsLinkAction(this, activity, source)
        )
        addRoutes(
            arrayOf("/friends/my_requests", "/friends/invites.php?out"),
            isAction = true,
            action = OutgoingRequestsLink(this, activity, source)
        )
        addRoutes(
            arrayOf("/guests", "/guests.php", "/guests/me"),
            isAction = true,
            action = ReportLink(this, activity)
        )
        addRoutes(
            arrayOf("/services/list", "/services.php"),
            isAction = true,
            action = SettingsLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/vip", "/vip"),
            isAction = true,
            action = CalendarLink(this, activity)
        )
        addRoutes(
            arrayOf("/vip/buy.php"),
            isAction = true,
            action = ScheduleLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/vip?window=3", "/vip/settings.php"),
            isAction = true,
            action = VipSettingsLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/communicate", "/communicate"),
            isAction = true,
            action = AboutLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/day", "/dayanketa"),
            isAction = true,
            action = ChatLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/day_extended?force=true", "/dayanketa/extended.php?force=true"),
            isAction = true,
            action = SearchLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/sympathy_quick", "/sympathy/quick.php"),
            isAction = true,
            action = GalleryLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/goup", "/service_activate.php?id=1"),
            isAction = true,
            action = VisitorsLink(this, activity)
        )
        addRoutes(
            arrayOf("/modal_services/invisible", "/service_activate.php?id=5"),
            isAction = true,
            action = GiftsLink(this, activity)
        )
        addRoutes(
            arrayOf("/fenbefen/vote", "/sympathy/quick.php"),
            isAction = true,
            action = OpenSwipesLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/fenbefen/you_like", "/sympathy/likes_out.php"),
            isAction = true,
            action = LikesLink(this, activity)
        )
        addRoutes(
            arrayOf("/fenbefen/you_liked", "/sympathy/likes_in.php"),
            isAction = true,
            action = LikedLink(this, activity)
        )
        addRoutes(
            arrayOf("/fenbefen/mutuals", "/sympathy/likes_mutual.php"),
            isAction = true,
            action = MutualsLink(this, activity)
        )
        addRoutes(
            arrayOf("/messages", "/messages/dialogs.php"),
            isAction = true,
            action = HelpLink(this, activity)
        )
        addRoutes(
            arrayOf("/news_form", "/notifications.php"),
            isAction = true,
            action = NotificationsLink(this, activity)
        )
        addRoutes(
            arrayOf("/system_events"),
            isAction = true,
            action = SystemEventsLink(this, activity)
        )
        // The signup and password-restore registrations from here down to the restore-by-code
        // route are the only addRoutes calls that pass isAction = false; every other call passes
        // true.
        addRoutes(
            arrayOf("/signup", "/reg.php?step=1"),
            isAction = false,
            action = PrivacyLink(this, activity)
        )
        addRoutes(
            arrayOf("/restore", "/passwords2"),
            isAction = false,
            action = LogoutConfirmLink(this, activity)
        )
        addRoutes(
            arrayOf("/passwords2/bysms.php"),
            isAction = false,
            action = LogoutActionLink(this, activity)
        )
        // All four strings share one gate and one RestoreByEmailLink, including the bare
        // change_password path without a query.
        addRoutes(
            arrayOf(
                "/restore_by_email",
                "/restore_by_email/change_password",
                "/passwords2/byemail.php",
                "/restore_by_email/code"
            ),
            isAction = false,
            action = RestoreByEmailLink(this, activity)
        )
        // Placeholders can sit in the query, where code and uid are both captured. After
        // pathWithQuery, the same path with no query is a different string and goes to
        // RestoreByEmailLink above.
        addRoutes(
            arrayOf("/restore_by_email/change_password?code={code}&uid={uid}"),
            isAction = false,
            action = RestorePasswordLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/feed"),
            isAction = true,
            action = FeedLinkAction(this, activity)
        )
        // The three forms all reach PostLinkAction with postId; only the second also captures hash
        // from its "_" query value.
        addRoutes(
            arrayOf("/feed/post.php?id={postId}", "/feed/{postId}?_={hash}", "/feed/{postId}"),
            isAction = true,
            action = PostLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/feed/settings_new.php", "/feed_settings/new"),
            isAction = true,
            action = FeedsSettingsLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/feed/?favorites_posts", "/feed/favorites_posts"),
            isAction = true,
            action = FavoritePostsLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/feed/?best", "/feed/best"),
            isAction = true,
            action = BestFeedsLinkAction(this, activity)
        )
        // All three confirmation values, email_code, hash and uid, come from the query, so the
        // link must keep them in that form to match this pattern.
        addRoutes(
            arrayOf("/settings/user_email/confirm?email_code={email_code}&hash={hash}&uid={uid}"),
            isAction = true,
            action = EmailConfirmationLinkAction(this, activity)
        )

        // This and the other FAQ and help routes go to linkRouter directly, not through
        // RegistrationGateLink, so they carry no isAction flag.
        linkRouter.addRoutes(
            arrayOf("/faq.php"),
            OpenLinkAction(this, activity)
        )
        // On /faq.php the query key picks the action: s goes here, f to the next entry, and no
        // query to OpenLinkAction above.
        linkRouter.addRoutes(
            arrayOf("/faq.php?s={id}"),
            OpenFaqByIdLinkAction(this, activity)
        )
        linkRouter.addRoutes(
            arrayOf("/faq.php?f={id}"),
            OpenFaqLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/photo_uploader/new", "/addphoto.php"),
            isAction = true,
            action = PhotosLink(this, activity)
        )
        addRoutes(
            arrayOf("/settings/user_email", "/user_email"),
            isAction = true,
            action = EmailChangeLink(this, activity)
        )
        addRoutes(
            arrayOf("/friends/ignore_list", "/ignorelist.php"),
            isAction = true,
            action = IgnoredLink(this, activity, source)
        )
        // Registered directly like the FAQ routes, so LogoutLink gets no RegistrationGateLink
        // wrapper.
        linkRouter.addRoutes(
            arrayOf("/help/terms"),
            LogoutLink(this, activity)
        )
        addRoutes(
            arrayOf("/addalbum.php"),
            isAction = true,
            action = AddAlbumLink(this, activity)
        )
        addRoutes(
            arrayOf("/hearts/?from={id}"),
            isAction = true,
            action = ItemLink(this, activity)
        )
        // The captured id is remapped by FaqHelpLink before the FAQ screen opens.
        linkRouter.addRoutes(
            arrayOf("/help/{id}"),
            FaqHelpLink(this, activity)
        )

        // The section_tree value arrives as "id", which FaqSectionLink may swap for another
        // section id.
        linkRouter.addRoutes(
            arrayOf("/help?section_tree={id}"),
            FaqSectionLink(this, activity)
        )

        addRoutes(
            arrayOf("/payments/new", "/balance.php"),
            isAction = true,
            action = ActivityLinkAction(this, activity)
        )
        addRoutes(
            arrayOf("/balance/history", "/balance_history.php"),
            isAction = true,
            action = HistoryLinkAction(this, activity)
        )
        // The payment types differ only in the type query value, so "/payments/new?type=card" and
        // plain "/payments/new" are distinct strings after pathWithQuery.
        addRoutes(
            arrayOf("/payments/new?type=card"),
            isAction = true,
            action = PaymentCardLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new?type=sms"),
            isAction = true,
            action = PaymentSmsLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new?type=qiwi"),
            isAction = true,
            action = PaymentQiwiLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new?type=yd"),
            isAction = true,
            action = PaymentYdLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new?type=wm"),
            isAction = true,
            action = PaymentWmLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/new?type=commerce"),
            isAction = true,
            action = PaymentCommerceLink(this, activity)
        )
        addRoutes(
            arrayOf("/payments/commerce_help"),
            isAction = true,
            action = PaymentCommerceHelpLink(this, activity)
        )
        addRoutes(
            arrayOf("/users/modal_edit?pad=meet"),
            isAction = true,
            action = ProfileEditLink(
                this,
                activity
            )
        )
    }

    companion object {
        // Путь ссылки вместе со строкой запроса, если она есть
        @JvmStatic
        fun pathWithQuery(url: String): String? {
            // Scheme, host and fragment are dropped below, so a link matches the same route
            // whatever host it names. A URL with path /faq.php, query s=12 and fragment top yields
            // "/faq.php?s=12".
            val uri = Uri.parse(url)
            // Uri.getQuery returns the decoded query, so percent escapes are resolved before
            // matching. With no query the path alone is returned, which is null for a URL without
            // a path, such as an opaque mailto: URI.
            return if (uri.query == null) {
                uri.path
            } else "${uri.path}?${uri.query}"
        }
    }

    /**
     * Returns a resolved color value, not a resource id, so it can be handed straight to
     * HtmlLinkifier through getLinkColor.
     */
    fun colorFor(uri: String): Int {
        val classId = pathWithQuery(uri)

        // A link that reduces to a registered pattern, such as "/feed", gets
        // tabor_base_link_color. Any other link gets tabor_base_secondary_link_color, which marks
        // it as one that will open in WebActivity.
        val color = if (linkRouter.hasRoute(classId)) {
            R.color.tabor_base_link_color
        } else {
            R.color.tabor_base_secondary_link_color
        }
        return activity.resources.getColor(color)
    }

    /**
     * Every string in routes shares one RegistrationGateLink instance carrying the same isAction flag
     * and action.
     */
    fun addRoutes(routes: Array<String>, isAction: Boolean, action: LinkAction) {
        // A fresh gate is built for each call, so strings from different calls never share a
        // RegistrationGateLink, even when their actions are alike.
        val route = RegistrationGateLink(this, isAction, action)

        linkRouter.addRoutes(routes, route)
    }

    override fun getLinkColor(url: String): Int = colorFor(url)

    override fun onLinkClicked(url: String) = onLinkClick(url)

    /**
     * Entry point for clicks, used directly and via onLinkClicked; it routes by the reduced path
     * but falls back with the untouched URL.
     */
    fun onLinkClick(uri: String) {
        val classId = pathWithQuery(uri)
        // perform returns whether a registered route handled the reduced path; false means nothing
        // matched.
        val fool: Boolean = linkRouter
            .perform(classId)
        if (fool.not()) {
            // WebActivity receives the original uri under "URL_EXTRA", not the reduced path, so
            // scheme, host and fragment are kept for the fallback.
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("URL_EXTRA", uri)
            activity.startActivity(intent)
        }
    }
}
