/*
 * Turns clicked link URLs into in-app screens. The constructor registers path patterns with a
 * LinkRouter, each paired with an action that opens a screen through TransitionManager. Most
 * routes go through the private addRoutes, which wraps the action in a login check done at click
 * time; the FAQ, help and terms routes are registered directly and run for anyone. onLinkClicked
 * reduces a URL to path plus query and hands it to the router, falling back to opening the URL
 * itself when nothing matched. getLinkColor uses the same path reduction to colour links the
 * router can handle differently from the rest.
 */
package ru.dalmenix.search;

import android.app.Activity;
import android.net.Uri;

import org.quanotro.link_router.LinkAction;
import org.quanotro.link_router.LinkRouter;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.SharedDataService;

import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController;
import ru.dalmenix.search2.data.RegistrationStageData;

public class TaborLinkRouter
        implements HtmlTextViewController.OnLinkClickedListener, HtmlTextViewController.LinkColorResolver
{
    /**
     * Both services are fetched from the ServiceLocator once, when the router is built, so they
     * must already be registered by then.
     */
    private final TransitionManager transitionManager = (TransitionManager) ServiceLocator.getService(TransitionManager.class);
    private final SharedDataService sharedDataService = (SharedDataService) ServiceLocator.getService(SharedDataService.class);
    private final LinkRouter linkRouter = new LinkRouter();
    private final Activity activity;

    public TaborLinkRouter(Activity activity)
    {
        this.activity = activity;
        // A {name} segment in a pattern is a placeholder; the action reads its value from
        // arguments by that name, here as a long profile id.
        addRoutes(new String[]{"/id{profileId}"}, true, arguments -> transitionManager.openProfile(activity, arguments.getAsLong("profileId")));
        addRoutes(new String[]{"/search", "/users_search.php"}, true, arguments -> transitionManager.openSearch(activity));
        addRoutes(new String[]{"/profile.php"}, true, arguments -> transitionManager.openOwnerProfile(activity));
        addRoutes(new String[]{"/gifts.php?uid={profileId}", "/user_gifts/{profileId}"}, true, arguments -> transitionManager.openGifts(activity, arguments.getAsLong("profileId")));
        addRoutes(new String[]{"/photos/list/{profileId}", "/photos.php?uid={profileId}"}, true, arguments -> transitionManager.openPhotos(activity, arguments.getAsLong("profileId"), 0L, false));
        addRoutes(new String[]{"/myphotos.php"}, true, arguments -> transitionManager.openOwnerPhotos(activity, 0, false));
        addRoutes(new String[]{"/payments/new", "/balance.php"}, true, arguments -> transitionManager.openBalanceRefill(activity));
        addRoutes(new String[]{"/settings", "/my.php"}, true, arguments -> transitionManager.openSettings(activity));
        addRoutes(new String[]{"/friends", "/friends/list.php"}, true, arguments -> transitionManager.openAllFriends(activity));
        addRoutes(new String[]{"/friends/new_requests", "/friends/invites.php"}, true, arguments -> transitionManager.openInFriends(activity));
        addRoutes(new String[]{"/friends/my_requests", "/friends/invites.php?out"}, true, arguments -> transitionManager.openOutFriends(activity));
        addRoutes(new String[]{"/guests", "/guests.php", "/guests/me"}, true, arguments -> transitionManager.openGuests(activity));
        addRoutes(new String[]{"/services/list", "/services.php"}, true, arguments -> transitionManager.openServices(activity));
        addRoutes(new String[]{"/modal_services/vip", "/vip"}, true, arguments -> transitionManager.openVip(activity, false));
        addRoutes(new String[]{"/vip/buy.php"}, true, arguments -> transitionManager.openVip(activity, true));
        addRoutes(new String[]{"/modal_services/vip?window=3", "/vip/settings.php"}, true, arguments -> transitionManager.openVipSettings(activity));
        addRoutes(new String[]{"/modal_services/communicate", "/communicate"}, true, arguments -> transitionManager.openWriteMe(activity));
        addRoutes(new String[]{"/modal_services/day", "/dayanketa"}, true, arguments -> transitionManager.openVelsaVikCities(activity));
        addRoutes(new String[]{"/modal_services/day_extended?force=true", "/dayanketa/extended.php?force=true"}, true, arguments -> transitionManager.openVelsaVikCountries(activity));
        addRoutes(new String[]{"/modal_services/sympathy_quick", "/sympathy/quick.php"}, true, arguments -> transitionManager.openTelreTec(activity));
        addRoutes(new String[]{"/modal_services/goup", "/service_activate.php?id=1"}, true, arguments -> transitionManager.openProfileUp(activity));
        addRoutes(new String[]{"/modal_services/invisible", "/service_activate.php?id=5"}, true, arguments -> transitionManager.openInvisible(activity));
        addRoutes(new String[]{"/fenbefen/vote", "/sympathy/quick.php"}, true, arguments -> transitionManager.openSympathyVotes(activity));
        addRoutes(new String[]{"/fenbefen/you_like", "/sympathy/likes_out.php"}, true, arguments -> transitionManager.openSympathyYouLike(activity));
        addRoutes(new String[]{"/fenbefen/you_liked", "/sympathy/likes_in.php"}, true, arguments -> transitionManager.openSympathyYouLiked(activity));
        addRoutes(new String[]{"/fenbefen/mutuals", "/sympathy/likes_mutual.php"}, true, arguments -> transitionManager.openSympathyMutuals(activity));
        addRoutes(new String[]{"/messages", "/messages/dialogs.php"}, true, arguments -> transitionManager.openDialogs(activity));
        addRoutes(new String[]{"/news_form", "/notifications.php"}, true, arguments -> transitionManager.openEvents(activity));
        // The false flag makes this a guest-only route: a user who is already registered is sent
        // to the main screen instead of the signup form.
        addRoutes(new String[]{"/signup", "/reg.php?step=1"}, false, arguments -> transitionManager.openRegistration(activity));
        addRoutes(new String[]{"/restore", "/passwords2"}, false, arguments -> transitionManager.openForgotPassword(activity));
        addRoutes(new String[]{"/passwords2/bysms.php"}, false, arguments -> transitionManager.openForgotPassword(activity));
        addRoutes(new String[]{"/restore_by_email", "/restore_by_email/change_password", "/passwords2/byemail.php", "/restore_by_email/code"}, false, arguments -> transitionManager.openForgotPassword(activity));
        // The email link carries the reset code as a query value; when the code is absent the user
        // lands on the general forgot-password screen rather than the code screen.
        addRoutes(new String[]{"/restore_by_email/change_password?code={code}&uid={uid}"}, false, arguments -> {
            String code = arguments.getAsString("code");
            if (code != null)
                transitionManager.openForgotPasswordEnterCode(activity, code);
            else
                transitionManager.openForgotPassword(activity);
        });
        addRoutes(new String[]{"/feed"}, true, arguments -> transitionManager.openFeeds(activity));
        addRoutes(new String[]{"/feed/post.php?id={postId}", "/feed/{postId}?_={hash}", "/feed/{postId}"}, true, arguments -> transitionManager.openFeedPost(activity, arguments.getAsLong("postId")));
        addRoutes(new String[]{"/feed/settings_new.php", "/feed_settings/new"}, true, arguments -> transitionManager.openFeedsSettings(activity));
        addRoutes(new String[]{"/feed/?favorites_posts", "/feed/favorites_posts"}, true, arguments -> transitionManager.openFavoritePostsFeeds(activity));
        addRoutes(new String[]{"/feed/?best", "/feed/best"}, true, arguments -> transitionManager.openBestFeeds(activity));
        addRoutes(new String[]{"/settings/user_email/confirm?email_code={email_code}&hash={hash}&uid={uid}"}, true,
                arguments -> transitionManager.confirmEmailCode(activity, arguments.getAsString("email_code")));

        // Registered on linkRouter directly rather than through addRoutes, so no login check runs
        // and the FAQ opens for guests and registered users alike.
        linkRouter.addRoutes(new String[]{"/faq.php"}, arguments -> transitionManager.openFaqSections(activity));
        linkRouter.addRoutes(new String[]{"/faq.php?s={id}"}, arguments -> transitionManager.openFaqs(activity, arguments.getAsInteger("id")));
        linkRouter.addRoutes(new String[]{"/faq.php?f={id}"}, arguments -> transitionManager.openFaq(activity, arguments.getAsInteger("id")));

        addRoutes(new String[]{"/photo_uploader/new", "/addphoto.php"}, true, arguments -> transitionManager.openUploadingPhotos(activity, 0L));
        addRoutes(new String[]{"/settings/user_email", "/user_email"}, true, arguments -> transitionManager.openSettingsEmail(activity));
        addRoutes(new String[]{"/friends/ignore_list", "/ignorelist.php"}, true, arguments -> transitionManager.openIgnoredFriends(activity));
        linkRouter.addRoutes(new String[]{"/help/terms"}, arguments -> transitionManager.openAgreement(activity));

        addRoutes(new String[]{"/addalbum.php"}, true, arguments -> transitionManager.openAddAlbum(activity));
        addRoutes(new String[]{"/hearts/?from={id}"}, true, arguments -> transitionManager.openHeartOffered(activity, arguments.getAsLong("id")));
        // The id taken from the link goes through mapHelpId before opening, so an id listed there
        // opens a different FAQ entry than the number in the URL.
        linkRouter.addRoutes(new String[]{"/help/{id}"}, arguments -> transitionManager.openFaq(activity, mapHelpId(arguments.getAsInteger("id"))));
        // The same as the help route above, but section ids go through mapHelpSectionId and open a
        // list of FAQs.
        linkRouter.addRoutes(new String[]{"/help?section_tree={id}"}, arguments -> transitionManager.openFaqs(activity, mapHelpSectionId(arguments.getAsInteger("id"))));
        addRoutes(new String[]{"/payments/new", "/balance.php"}, true, arguments -> transitionManager.openBalanceRefill(activity));
        addRoutes(new String[]{"/balance/history", "/balance_history.php"}, true, arguments -> transitionManager.openBalanceHistory(activity));
        addRoutes(new String[]{"/payments/new?type=card"}, true, arguments -> transitionManager.openBalanceRefillByCard(activity));
        addRoutes(new String[]{"/payments/new?type=sms"}, true, arguments -> transitionManager.openBalanceRefillBySms(activity));
        addRoutes(new String[]{"/payments/new?type=qiwi"}, true, arguments -> transitionManager.openBalanceRefillByQiwi(activity));
        addRoutes(new String[]{"/payments/new?type=yd"}, true, arguments -> transitionManager.openBalanceRefillByYandexMoney(activity));
        addRoutes(new String[]{"/payments/new?type=wm"}, true, arguments -> transitionManager.openBalanceRefillByWebMoney(activity));
        addRoutes(new String[]{"/payments/new?type=commerce"}, true, arguments -> transitionManager.openBalanceRefillByECommerce(activity));
        addRoutes(new String[]{"/payments/commerce_help"}, true, arguments -> transitionManager.openBalanceRefillPhoneForm(activity));

        addRoutes(new String[]{"/users/modal_edit?pad=meet"}, true, arguments -> transitionManager.editProfile(activity));
    }

    /**
     * Registers the patterns with an action that first checks the login state. onlyForLoggedUsers
     * says which state the route requires: true for signed-in users, false for guests only.
     */
    private void addRoutes(String[] routes, boolean onlyForLoggedUsers, LinkAction action)
    {
        linkRouter.addRoutes(routes, arguments -> {
            boolean isAuthorised = false;
            // Authorised only when stored registration data exists and its stage is
            // STAGE_REGISTERED. Missing data or any other stage counts as not logged in. This is
            // read on every click, not when the route is added.
            if (sharedDataService.hasData(RegistrationStageData.class))
            {
                RegistrationStageData data = sharedDataService.loadData(RegistrationStageData.class);
                if (data.registrationStage == RegistrationStageData.STAGE_REGISTERED)
                    isAuthorised = true;
            }
            // The action runs only when the login state matches the route's requirement. For
            // example, a true route clicked while not registered opens the authorization screen,
            // and a false route clicked while registered opens the first main screen.
            if (onlyForLoggedUsers != isAuthorised)
            {
                if (isAuthorised)
                    transitionManager.openFirstMain(activity);
                else
                    transitionManager.openAuthorization(activity);
            }
            else
            {
                action.execute(arguments);
            }
        });
    }

    /**
     * Returns linkRouter's result, which onLinkClicked reads as whether a route matched and
     * handled the path.
     */
    public boolean perform(final String path)
    {
        return linkRouter.perform(path);
    }

    @Override
    public void onLinkClicked(String url)
    {
        // Only the path and query are matched, so the same link works whatever host or scheme it
        // carries.
        boolean performed = perform(parsePathFromUrl(url));
        if (!performed)
            transitionManager.openUrl(activity, url);
    }

    private String parsePathFromUrl(String url)
    {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // Without the query, links that differ only by query, such as the payment type ones, would
        // reduce to the same path.
        if (uri.getQuery() != null)
            path += "?" + uri.getQuery();
        return path;
    }

    @Override
    public int getLinkColor(String url)
    {
        // Links the router can handle get the base link colour and all others the secondary one,
        // so users can tell in-app links from external ones.
        String path = parsePathFromUrl(url);
        if (linkRouter.hasRoute(path))
            return activity.getResources().getColor(R.color.tabor_base_link_color);
        else
            return activity.getResources().getColor(R.color.tabor_base_secondary_link_color);
    }

    /**
     * Rewrites the seven help ids listed here to FAQ ids, for example 133 becomes 355; any other
     * id is returned unchanged.
     */
    private int mapHelpId(int helpId)
    {
        switch (helpId)
        {
            case 133:
                return 355;
            case 216:
                return 392;
            case 217:
                return 390;
            case 265:
                return 452;
            case 277:
                return 460;
            case 304:
                return 391;
            case 176:
                return 361;
        }
        return helpId;
    }

    /**
     * Rewrites the two section ids listed here, 25 to 42 and 33 to 47; any other id passes through
     * unchanged.
     */
    private int mapHelpSectionId(int helpSectionId)
    {
        switch (helpSectionId)
        {
            case 25:
                return 42;
            case 33:
                return 47;
        }

        return helpSectionId;
    }
}
