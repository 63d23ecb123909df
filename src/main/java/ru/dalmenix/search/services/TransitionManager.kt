/*
 * Acts as the app's navigation hub: each public method turns a target screen and its ids into
 * either a fragment passed to startFragment or an Intent for a dedicated activity, and the rest
 * show error dialogs, toasts and yes/no dialogs. startFragment checks the exact class of the
 * calling activity: ApplicationActivity shows the fragment in place unless the toolbar kind
 * changes, SimpleApplicationActivity shows it directly, and any other activity gets a new host
 * from startFragmentInNewActivity. Some screens skip that path and go straight to
 * InputMessageApplicationActivity or PortraitApplicationActivity, with the fragment class and its
 * Bundle as intent extras. The three repositories are looked up once at construction, while the
 * owner profile is read from the provider on every call.
 */
package ru.dalmenix.search.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.editphoto.EditPhotoFragment
import app.filepreview.FilesSelectFragment
import app.privacy.PrivacyPolicyFragment
import ru.dalmenix.search2.activities.call.WebRTCCallActivity
import ru.dalmenix.search2.utils.LanguageInfo
import androidx.fragment.app.Fragment

import java.util.ArrayList

import org.quanotro.utils.ServiceLocator

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.api.TaborError
import ru.dalmenix.search2.client.api.TaborError as ClientError
import ru.dalmenix.client.commands.photos.GetPhotoListCommand
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.repositories.PhotoDataRepository
import ru.dalmenix.repositories.ProfileDataRepository
import ru.dalmenix.search.R
import ru.dalmenix.search2.Vendor
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search.activities.CoreActivity
import ru.dalmenix.search.activities.Web3DSActivity
import ru.dalmenix.search.activities.WebActivity
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity
import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity
import ru.dalmenix.search2.activities.exit.ExitActivity
import ru.dalmenix.search.activities.main.MainActivity
import ru.dalmenix.search.activities.photos.AlbumsMainActivity
import ru.dalmenix.search.activities.photos.PhotoVotesActivity
import photos.PhotosFragment
import albums.AlbumsFragment
import ru.dalmenix.search.activities.profile.EditProfileMainActivity
import app.telretec.ServiceTelreTecFragment
import searchscreen.ServiceInvisibleFragment
import ru.dalmenix.search.activities.services.ServiceProfileUpMainActivity
import ru.dalmenix.search.activities.services.ServiceVipHelpActivity
import app.services.VipServiceFragment
import ru.dalmenix.search.activities.services.ServiceVipSettingsActivity
import ru.dalmenix.search.activities.services.ServiceWriteMeActivity
import app.services.ServicesMainFragment
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search.activities.settings.email_changing.EmailConfirmationActivity
import ru.dalmenix.search2.activities.uplaod_photos.UploadPhotosFragment
import ru.dalmenix.search.widgets.TaborDialogBuilder
import ru.dalmenix.search2.activities.InputMessageApplicationActivity
import ru.dalmenix.search2.activities.PortraitApplicationActivity
import app.about.AboutAppFragment
import agreement.AgreementFragment
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import billing2.Billing3DSRedirect
import billing2.BillingMainFragment
import billing2.BillingMobileComplaintFragment
import billing2.BillingSmsComplaintFragment
import ru.dalmenix.search2.activities.blocked.RemovedUserProfileFragment
import app.chat.ChatFragment
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import systemevents.EventsFragment
import systemevents.SystemEventsFragment
import support.EmailSupportFragment
import app.ui.dialogs.FaqFragment
import app.faq.FaqFragment as FaqsFragment
import app.list.FaqSectionsFragment
import app.feed2.FeedsFragment
import app.feed2.SharePostFragment
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsFragment
import app.dradeza.DradeZaFragment
import ru.dalmenix.search2.activities.feeds.best.feeds.BestFeedsFragment
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import app.feed3.MyFeedsFragment
import app.feed.post.PostFragment
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.activities.feeds.user.UserFeedsFragment
import ru.dalmenix.search2.activities.friends.FriendsFragment
import ru.dalmenix.search2.activities.friends.IgnoredFriendsListFragment
import ru.dalmenix.search2.activities.friends.OutFriendsListFragment
import app.guest.callbacks.GuestsTabsFragment as GuestsFragment
import ru.dalmenix.search2.activities.hearts.couples.NewCouplesFragment
import fragment.lambdas.CreateHeartOfferFragment
import app.ui.profile3.HeartOfferedFragment
import app.hearts.YourHeartFragment
import app.photoviewer.PhotoViewerFragment
import ru.dalmenix.search2.features.profile_day.PhotosFragment as VelsaVikFragment
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordActivity2
import searchbyid.SearchByIdFragment
import app.search.focus.SearchMainFragment
import app.search2.SearchResultsFragment
import ru.dalmenix.search2.activities.vip.VipCloudsSubscribeFragment
import ru.dalmenix.search2.activities.settings.SettingsThemeActivity
import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity
import app.status.NewStatusCommentListFragment
import app.shop.gift.StoreFragment
import app.telretec.fragment.BoughtGiftsFragment
import app.callbacks3.StoreCategoryFragment
import app.pririnor.GiveGiftFragment
import app.error.SelectGiftFragment
import app.gifts2.UserGiftFragment
import app.gifts3.UserGiftsFragment
import app.fenbefen.FenbefenMainFragment
import ru.dalmenix.search2.activities.fenbefen.hint.FenbefenHintsActivity
import app.ui.fenbefen.FenbefenVoteFragment
import app.tests.TestsFragment
import app.call.TestQuestionFragment
import ui.tests.UserTestsFragment
import app.usertest.result.UserTestResultFragment
import app.userprofile.ProfileActionsFragment
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.commands.UpdatePostCommand
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search2.dialogs.UserRemovedDialogFragment
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.data.enums.AgeGroup
import app.links.countryToIdName
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.structures.securities.SecurityAnswer
import ru.dalmenix.search2.data.shop.ShopItemData

open class TransitionManager {
    /**
     * Filled once in init from the service locator, with the two repositories below. Every later
     * navigation call reuses these references.
     */
    private val ownerProfileProvider: OwnerProfileProvider
    private val photoDataRepository: PhotoDataRepository
    private val profileDataRepository: ProfileDataRepository

    /**
     * Each service is looked up exactly once, here. A provider swapped in the locator later is not
     * seen by methods that use these fields. openVip and startFragmentInNewActivity are the
     * exceptions, since they do their own lookups on each call.
     */
    init {
        ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider::class.java)
        photoDataRepository = ServiceLocator.getService(PhotoDataRepository::class.java)
        profileDataRepository = ServiceLocator.getService(ProfileDataRepository::class.java)
    }

    // Открытие комментариев фотографии
    fun openPhotoComments(activity: Activity, profileId: Long, photoId: Long, albumId: Long) {
        // Goes straight to the photo viewer at position 0 with no album password. Unlike
        // openPhotoCommentsActivity, it does not ask the repository where the photo sits in its
        // album.
        openDetails(activity, profileId, photoId, albumId, 0, null, false)
    }

    /**
     * Takes a CoreActivity because it calls the six-argument openDetails overload. If the
     * repository returns -1, position 0 is used instead. Any other value, for example 2, is passed
     * through unchanged.
     */
    private fun openPhotoCommentsActivity(activity: CoreActivity, profileId: Long, photoId: Long, albumId: Long) {
        // Вычисляем позицию
        val position = photoDataRepository.getPhotoDataPosition(profileId, photoId, albumId)
        openDetails(activity, profileId, photoId, albumId, if (position != -1) position else 0, null)
    }

    // Просмотр анкеты пользователя
    @JvmOverloads
    fun openProfile(activity: Activity, profileId: Long, addToBackStack: Boolean = true) {
        // Request code 255 and the caller's addToBackStack go to startFragment.
        // ProfileActionsFragment is the only overlapped-toolbar fragment. So inside an
        // ApplicationActivity showing any other fragment, the profile opens in a new activity. If
        // addToBackStack is false, the current screen is popped or its activity finished first.
        val profileArgs = Bundle()
        profileArgs.putLong("PROFILE_ID_ARG", profileId)
        val fragment = ProfileActionsFragment()
        fragment.arguments = profileArgs
        startFragment(activity, fragment, 255, addToBackStack)
    }

    fun openSharePost(activity: Activity, postId: Long) {
        // The key comes from the fragment's own POST_ID_ARG constant rather than a literal, so a
        // rename there keeps this call in step.
        val fragment = SharePostFragment()
        fragment.arguments = bundleOf(SharePostFragment.POST_ID_ARG to postId)
        startFragment(activity, fragment)
    }

    // Просмотр анкеты хозяина приложения
    fun openOwnerProfile(activity: Activity) {
        // The owner profile is read at call time, so the id is whatever the provider holds now.
        // openFirstMain reaches the same screen the same way.
        val ownerProfile = ownerProfileProvider.ownerProfile
        openProfile(activity, ownerProfile.id)
    }

    // Фотографии пользователя
    fun openPhotos(activity: Activity, profileId: Long, albumId: Long, canAutoOpen: Boolean) {
        // albumId 0 means the profile's whole photo set, so the count comes from the profile data;
        // any other id reads that album's count. autoOpen is true only for exactly one photo. With
        // 0 photos or with 2 or more, the grid opens.
        val autoOpen = if (albumId == 0L) {
            profileDataRepository.queryProfileData(profileId).profileInfo.photosCount == 1
        } else {
            photoDataRepository.queryPhotoAlbumData(albumId).photoAlbumInfo.photosCount == 1
        }
        // The single-photo shortcut needs an ApplicationActivity, or a subclass since this is an
        // is check, because only it can send the command. With any other activity, or with
        // canAutoOpen false, the grid opens at once.
        if (activity is ApplicationActivity && autoOpen && canAutoOpen) { // Единственную фотографию пробуем открыть сразу
            val commandFirstPhoto = GetPhotoListCommand(profileId, albumId, 0, null)
            // Nothing opens until the callback runs. Success with a first photo opens its viewer.
            // Success with an empty list, or a failure, falls back to the photo grid of the same
            // album.
            activity.sendOrQueue(commandFirstPhoto, true, object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    val firstPhoto = commandFirstPhoto.list.firstOrNull()
                    if (firstPhoto != null) {
                        openDetails(activity, profileId, firstPhoto.id, albumId, 0, null, false)
                    } else {
                        openPhoto(activity, profileId, albumId, null)
                    }
                }

                override fun onFailure(error: ClientError) {
                    openPhoto(activity, profileId, albumId, null)
                }
            })
        } else {
            openPhoto(activity, profileId, albumId, null)
        }
    }

    // Основные фотографии пользователя
    fun openBasePhotoComments(activity: Activity, profileId: Long) {
        // If the avatar yields a null photo id, the profile's full grid opens instead, with
        // albumId 0 and auto-open turned off. So no photo-list command is sent on that path.
        val profileData = profileDataRepository.queryProfileData(profileId)
        val photoId = profileData.profileInfo.avatar.toPhotoId()
        if (photoId != null) {
            openDetails(activity, profileId, photoId, 0, 0, null, false)
        } else {
            openPhotos(activity, profileId, 0, false)
        }
    }

    // Фотографии хозяина приложения
    fun openOwnerPhotos(activity: Activity, albumId: Int, canAutoOpen: Boolean) {
        // The album id arrives as an Int and is widened to Long; 0 again means all of the owner's
        // photos.
        val ownerProfile = ownerProfileProvider.ownerProfile
        openPhotos(activity, ownerProfile.id, albumId.toLong(), canAutoOpen)
    }

    fun openOwnerStatusCommentsList(activity: Activity) {
        // Opens the same status comment list as for any profile, with the owner's id read from the
        // provider at call time.
        val ownerProfile = ownerProfileProvider.ownerProfile
        openStatusCommentList(activity, ownerProfile.id)
    }

    // Подарки хозяина приложения
    fun openOwnGifts(activity: MainActivity) {
        // Takes a MainActivity, not any Activity, yet goes through the same openGifts path with
        // the owner's id.
        openGifts(activity, ownerProfileProvider.ownerProfile.id)
    }

    // Загрузить фотографию
    fun openUploadingPhotos(activity: Activity, albumId: Long) {
        val fragment = UploadPhotosFragment()
        // The album id goes under the fragment's own ARG_ALBUM_ID constant.
        fragment.arguments = bundleOf(UploadPhotosFragment.ARG_ALBUM_ID to albumId)
        startFragment(activity, fragment)
    }

    // Выбор файлов из файловой системы protocol; maxCount ограничивает число выбранных
    fun openFilesSelect(activity: Activity, protocol: String, maxCount: Int = Int.MAX_VALUE) {
        // The chosen files come back as a fragment result under KEY_FILES_SELECT.
        val fragment = FilesSelectFragment()
        // With the default Int.MAX_VALUE the count limit never binds in practice. The protocol
        // string is passed through unchanged under ARG_PROTOCOL.
        fragment.arguments = bundleOf("ARG_PROTOCOL" to protocol, "ARG_AMOUNT_LIMIT" to maxCount)
        startFragment(activity, fragment)
    }

    // Подарки конкретного пользователя
    fun openGifts(activity: Activity, profileId: Long) {
        // This screen gets the user under USER_ID_ARG. The gift and store screens below use
        // USER_ID_EXTRA, and the heart-offered screen uses "profile_id". So take key names from
        // the target screen, not from a neighbouring method.
        val giftsArgs = Bundle()
        giftsArgs.putLong("USER_ID_ARG", profileId)
        val giftsFragment = UserGiftsFragment()
        giftsFragment.arguments = giftsArgs
        startFragment(activity, giftsFragment)
    }

    // Выход
    fun exit(activity: Activity) {
        // Only starts ExitActivity; the calling activity is not finished here.
        activity.startActivity(Intent(activity, ExitActivity::class.java))
    }

    // Открытие списка диологов
    fun openDialogs(activity: Activity) {
        // Like the other no-argument screens, this fragment gets an empty Bundle from
        // startFragment when the caller is an ApplicationActivity or a SimpleApplicationActivity,
        // so its arguments are not null there.
        startFragment(activity, DialogsFragment())
    }

    // Открытие списка событий
    fun openEvents(activity: Activity) {
        startFragment(activity, EventsFragment())
    }

    // Открытие списка посетителей
    fun openGuests(activity: Activity) {
        startFragment(activity, GuestsFragment())
    }

    // Открытие экрана выдачи VIP
    fun openGiveVip(activity: Activity, userId: Long) {
        // The target user's id goes under USER_ID_ARG, the same key the test and feed screens use.
        val giveVipArgs = Bundle()
        giveVipArgs.putLong("USER_ID_ARG", userId)
        val giveVipFragment = VipCloudsSubscribeFragment()
        giveVipFragment.arguments = giveVipArgs
        startFragment(activity, giveVipFragment)
    }

    // Открытие тестов себя
    fun openTests(activity: Activity) {
        startFragment(activity, TestsFragment())
    }

    // Открыть тесты пользователя
    fun openUserTests(activity: Activity, userId: Long) {
        val args = Bundle()
        args.putLong("USER_ID_ARG", userId)
        val fragment = UserTestsFragment()
        fragment.arguments = args
        startFragment(activity, fragment)
    }

    // Открыть результат теста пользователя
    fun openUserTestResults(activity: Activity, userId: Long, testId: Long) {
        val args = Bundle()
        args.putLong("USER_ID_ARG", userId)
        args.putLong("TEST_ID_ARG", testId)
        val fragment = UserTestResultFragment()
        fragment.arguments = args
        startFragment(activity, fragment)
    }

    // Открытие экрана вопроса и ответа
    fun openTestQuestion(activity: Activity, testId: Long, requestCode: Int) {
        // The requestCode is handed to startFragment, but it reaches the fragment only on the
        // in-place ApplicationActivity path. Screens started in a new activity never receive it.
        val args = Bundle()
        args.putLong("TEST_ID_ARG", testId)
        val fragment = TestQuestionFragment()
        fragment.arguments = args
        startFragment(activity, fragment, requestCode)
    }

    // Изменение местоположения
    fun openChangeLocation(fragment: Fragment, countryId: Int, cityName: String, lastPhoneDigits: String, requestCode: Int) {
        // Started from the fragment, so the result comes back to that fragment's onActivityResult
        // with requestCode, not to the activity's. fragment.context is used unchecked, so the
        // fragment must be attached.
        val intent = Intent(fragment.context, ChangeLocationActivity::class.java)
        intent.putExtra("extra.LAST_PHONE_DIGITS", lastPhoneDigits)
        intent.putExtra("extra.COUNTRY", countryId)
        intent.putExtra("extra.CITY_NAME", cityName)
        fragment.startActivityForResult(intent, requestCode)
    }

    // Открытие секретного вопроса
    fun openSecurityQuestion(fragment: Fragment, questions: List<IdNameData>, answer: SecurityAnswer?, requestCode: Int) {
        val intent = Intent(fragment.context, SecurityQuestionActivity::class.java)
        // putParcelableArrayListExtra takes only an ArrayList, so the incoming List is wrapped in
        // one. The compiler requires IdNameData to be Parcelable for this call.
        intent.putParcelableArrayListExtra("EXTRA_QUESTIONS", ArrayList(questions))
        // The cast selects the Parcelable overload of putExtra, so a null answer is stored as a
        // null extra rather than being ambiguous.
        intent.putExtra("EXTRA_ANSWER", answer as Parcelable?)
        fragment.startActivityForResult(intent, requestCode)
    }

    // Главное окно FAQ
    fun openFaqSections(activity: Activity) {
        startFragment(activity, FaqSectionsFragment())
    }

    // Открыть FAQ по sectionId
    @JvmOverloads
    fun openFaqs(activity: Activity, sectionId: Int, sectionTitle: String = activity.getString(R.string.faq_title)) {
        // The default title is read from the activity's resources at call time, so it follows the
        // current locale. @JvmOverloads gives Java callers a two-argument form that uses it.
        val faqsArgs = Bundle()
        faqsArgs.putInt("SECTION_ID_EXTRA", sectionId)
        faqsArgs.putString("SECTION_TITLE_EXTRA", sectionTitle)
        val faqsFragment = FaqsFragment()
        faqsFragment.arguments = faqsArgs
        startFragment(activity, faqsFragment)
    }

    // Открыть конкретную FAQ
    @JvmOverloads
    fun openFaq(activity: Activity, faqId: Int, faqTitle: String = activity.getString(R.string.faq_title)) {
        // The keys end in _EXTRA but go into fragment arguments, the same way openFaqs does.
        val faqArgs = Bundle()
        faqArgs.putInt("FAQ_ID_EXTRA", faqId)
        faqArgs.putString("FAQ_TITLE_EXTRA", faqTitle)
        val faqFragment = FaqFragment()
        faqFragment.arguments = faqArgs
        startFragment(activity, faqFragment)
    }

    fun openRules(activity: Activity) {
        // Opens one fixed FAQ entry by its id, with the rules title. openPhotoRules instead takes
        // its id from LanguageInfo and keeps the default title.
        val title = activity.getString(R.string.faq_rules)
        openFaq(activity, 355, title)
    }

    fun openAgreement(activity: Activity) {
        startFragment(activity, AgreementFragment())
    }

    /**
     * Declared open, so a subclass of TransitionManager can override where this screen goes. The
     * default goes through startFragment like the other fragment screens.
     */
    open fun openAboutApp(activity: Activity) {
        startFragment(activity, AboutAppFragment())
    }

    fun openEmailSupport(activity: Activity) {
        startFragment(activity, EmailSupportFragment())
    }

    fun openFeeds(activity: Activity) {
        startFragment(activity, FeedsFragment())
    }

    fun openPostCreate(fragment: Fragment, requestCode: Int) {
        // No extras are sent; the created post's result returns to the fragment with requestCode.
        fragment.startActivityForResult(Intent(fragment.context, CreatePostActivity::class.java), requestCode)
    }

    fun openPostEdit(fragment: Fragment, postId: Long, requestCode: Int) {
        // Activity extras in this class sometimes carry an "extra." prefix, as here, unlike the
        // plain names used for fragment arguments.
        val intent = Intent(fragment.context, EditPostActivity::class.java)
        intent.putExtra("extra.POST_ID_EXTRA", postId)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openSelectPostType(activity: Activity, requestCode: Int, postId: Long, content: ArrayList<UpdatePostCommand.Content>) {
        // The content list must hold Parcelable items for putParcelableArrayListExtra and is
        // passed as given. The result returns to the activity, not to a fragment.
        val intent = Intent(activity, SelectPostTypeActivity::class.java)
        intent.putExtra("extra.POST_ID", postId)
        intent.putParcelableArrayListExtra("extra.CONTENT", content)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openMyFeeds(activity: Activity) {
        startFragment(activity, MyFeedsFragment())
    }

    fun openCreateHeartOffer(activity: Activity, userId: Long) {
        val offerArgs = Bundle()
        offerArgs.putLong("USER_ID_ARG", userId)
        val offerFragment = CreateHeartOfferFragment()
        offerFragment.arguments = offerArgs
        startFragment(activity, offerFragment)
    }

    fun openHeartOffered(activity: Activity, userId: Long) {
        val heartOfferedArgs = Bundle()
        // This screen's key is the lowercase "profile_id", unlike the USER_ID_ARG of the
        // neighbouring heart screens.
        heartOfferedArgs.putLong("profile_id", userId)
        val heartOfferedFragment = HeartOfferedFragment()
        heartOfferedFragment.arguments = heartOfferedArgs
        startFragment(activity, heartOfferedFragment)
    }

    fun openYourHeart(activity: Activity, userId: Long, requestCode: Int) {
        val yourHeartArgs = Bundle()
        yourHeartArgs.putLong("USER_ID_ARG", userId)
        val yourHeartFragment = YourHeartFragment()
        yourHeartFragment.arguments = yourHeartArgs
        // The request code takes effect only when startFragment shows the fragment in place in an
        // ApplicationActivity.
        startFragment(activity, yourHeartFragment, requestCode)
    }

    fun openUserFeeds(activity: Activity, userId: Long) {
        val arguments = Bundle()
        arguments.putLong("USER_ID_ARG", userId)
        val fragment = UserFeedsFragment()
        fragment.arguments = arguments
        startFragment(activity, fragment)
    }

    fun openNewCouples(activity: Activity) {
        startFragment(activity, NewCouplesFragment())
    }

    fun openUserGift(activity: Activity, userId: Long, giftId: Long, requestCode: Int) {
        // The gift screens use _EXTRA keys; here both the gift and the user it belongs to are
        // required.
        val giftArguments = Bundle()
        giftArguments.putLong("GIFT_ID_EXTRA", giftId)
        giftArguments.putLong("USER_ID_EXTRA", userId)
        val giftFragment = UserGiftFragment()
        giftFragment.arguments = giftArguments
        startFragment(activity, giftFragment, requestCode)
    }

    @JvmOverloads
    fun openStore(activity: Activity, showHowToGiftDialog: Boolean = false, userId: Long? = null, requestCode: Int = 255) {
        val giftArguments = Bundle()
        giftArguments.putBoolean("SHOW_HOW_TO_DIALOG_AT_START", showHowToGiftDialog)
        if (userId != null) {
            giftArguments.putLong("USER_ID_EXTRA", userId)
        }
        val giftFragment = StoreFragment()
        giftFragment.arguments = giftArguments
        startFragment(activity, giftFragment, requestCode)
    }

    fun openGiftSelect(activity: Activity, userId: Long, requestCode: Int) {
        val selectLuckFragArguments = Bundle()
        // The key comes from SelectGiftFragment.EXTRA_USER_ID, so it stays in step with that
        // class.
        selectLuckFragArguments.putLong(SelectGiftFragment.EXTRA_USER_ID, userId)
        val selectLuckFrag = SelectGiftFragment()
        selectLuckFrag.arguments = selectLuckFragArguments
        startFragment(activity, selectLuckFrag, requestCode)
    }

    fun openGiveGift(activity: Activity, gift: ShopItemData, userId: Long?, requestCode: Int, addRecipientText: Int?) {
        val giveGiftArguments = Bundle()
        // The gift goes in whole as a Parcelable. userId and addRecipientText are each written
        // only when non-null, so a missing value leaves its key out. addRecipientText is stored
        // with putInt.
        giveGiftArguments.putParcelable("GIFT_EXTRA", gift)
        if (userId != null) {
            giveGiftArguments.putLong("USER_ID_EXTRA", userId)
        }
        if (addRecipientText != null) {
            giveGiftArguments.putInt("ADD_RECIPIENT_TEXT_EXTRA", addRecipientText)
        }
        val giveGiftFragment = GiveGiftFragment()
        giveGiftFragment.arguments = giveGiftArguments
        startFragment(activity, giveGiftFragment, requestCode)
    }

    fun openBoughtGifts(activity: Activity, userId: Long?, requestCode: Int) {
        // With a null userId the Bundle stays empty, but startFragment still sends it and the
        // requestCode.
        val boughtArguments = Bundle()
        if (userId != null) {
            boughtArguments.putLong("USER_ID_EXTRA", userId)
        }
        val boughtGiftsFragment = BoughtGiftsFragment()
        boughtGiftsFragment.arguments = boughtArguments
        startFragment(activity, boughtGiftsFragment, requestCode)
    }

    fun openStoreCategory(activity: Activity, categoryId: Int?, categoryTitle: String?, type: GetShopItemsCommand.CategoryType?, userId: Long?, requestCode: Int) {
        val itemsArguments = Bundle()
        // Id and title are written only as a pair: if either is null, neither key is set. For
        // example, categoryId 5 with a null title leaves both out.
        if (categoryId != null && categoryTitle != null) {
            itemsArguments.putInt("CATEGORY_ID_EXTRA", categoryId)
            itemsArguments.putString("CATEGORY_TITLE_EXTRA", categoryTitle)
        }
        if (type != null) {
            // The category type is stored as its value string, not as the enum constant.
            itemsArguments.putString("CATEGORY_TYPE_EXTRA", type.value)
        }
        if (userId != null) {
            itemsArguments.putLong("USER_ID_EXTRA", userId)
        }
        val itemsFragment = StoreCategoryFragment()
        itemsFragment.arguments = itemsArguments
        startFragment(activity, itemsFragment, requestCode)
    }

    fun openThemeFeeds(activity: Activity, interestId: Int, interestName: String?) {
        val args = Bundle()
        args.putInt("INTEREST_ID_ARG", interestId)
        args.putString("INTEREST_NAME_ARG", interestName)
        // The mode is passed as the name string of a BaseFeedsFragment.Type constant, so renaming
        // a constant changes what is written here. The interest name may be null and is then
        // stored as null.
        args.putString("FRAGMENT_TYPE_ARG", BaseFeedsFragment.Type.THEME.name)
        val postsListFragment = BaseFeedsFragment()
        postsListFragment.arguments = args
        startFragment(activity, postsListFragment)
    }

    fun openFavoriteAuthorsFeeds(activity: Activity) {
        val args = Bundle()
        // Same BaseFeedsFragment as openThemeFeeds, with only the mode set and no interest keys;
        // openFavoritePostsFeeds below differs only in the constant.
        args.putString("FRAGMENT_TYPE_ARG", BaseFeedsFragment.Type.FAVORITE_AUTHORS.name)
        val postsListFragment = BaseFeedsFragment()
        postsListFragment.arguments = args
        startFragment(activity, postsListFragment)
    }

    fun openFavoritePostsFeeds(activity: Activity) {
        val args = Bundle()
        args.putString("FRAGMENT_TYPE_ARG", BaseFeedsFragment.Type.FAVORITE_POSTS.name)
        val postsListFragment = BaseFeedsFragment()
        postsListFragment.arguments = args
        startFragment(activity, postsListFragment)
    }

    fun openPostPhotoViewer(activity: Activity, photos: ArrayList<String>, startPhoto: String) {
        // The viewer gets the whole URL list plus the URL to start on. openFenbefenPhotoViewer
        // calls this with a one-item list whose only URL is also the start.
        val intent = Intent(activity, PostPhotoViewerActivity::class.java)
        intent.putExtra("START_PHOTO", startPhoto)
        intent.putStringArrayListExtra("PHOTOS", photos)
        activity.startActivity(intent)
    }

    /** The photo alone in the full-screen photo viewer; photoId is not needed to show it. */
    fun openFenbefenPhotoViewer(activity: Activity, photoUrl: String, photoId: Long) {
        openPostPhotoViewer(activity, arrayListOf(photoUrl), photoUrl)
    }

    fun openFenbefenHints(activity: Activity, initialStep: Int) {
        val intent = Intent(activity, FenbefenHintsActivity::class.java)
        intent.putExtra("INITIAL_STEP_EXTRA", initialStep)
        activity.startActivity(intent)
        // overridePendingTransition is called right after startActivity so it applies to this
        // switch. The values 0 and 0 turn off both the enter and the exit animation.
        activity.overridePendingTransition(0, 0)
    }

    fun openFeedPost(activity: Activity, postId: Long) {
        // This and the overload below skip startFragment. The post screen always opens in a new
        // InputMessageApplicationActivity, which receives PostFragment's class and its Bundle as
        // extras, whatever activity makes the call.
        val postArgs = Bundle()
        postArgs.putLong("POST_ID_EXTRA", postId)
        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", PostFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", postArgs)
        activity.startActivity(intent)
    }

    fun openFeedsSettings(fragment: Fragment, requestCode: Int) {
        // This fragment form returns a result with requestCode; the Activity form below starts the
        // same screen with no result.
        fragment.startActivityForResult(Intent(fragment.context, FeedsSettingsActivity::class.java), requestCode)
    }

    fun openFeedsSettings(activity: Activity) {
        activity.startActivity(Intent(activity, FeedsSettingsActivity::class.java))
    }

    fun openBestFeeds(activity: Activity) {
        startFragment(activity, BestFeedsFragment())
    }

    fun openBestFeeds(activity: Activity, requestCode: Int) {
        // Same best-feeds fragment as above, with a request code that counts only on the in-place
        // ApplicationActivity path.
        startFragment(activity, BestFeedsFragment(), requestCode)
    }

    fun openDradeZa(activity: Activity) {
        startFragment(activity, DradeZaFragment())
    }

    fun openFeedPost(activity: Activity, requestCode: Int, postId: Long, firstImagePreview: FeedShortContentObject?) {
        val postArgs = Bundle()
        postArgs.putLong("POST_ID_EXTRA", postId)
        // The preview may be null; unlike the two-argument openFeedPost, this one starts for a
        // result delivered to the calling activity.
        postArgs.putParcelable("POST_PREVIEW_EXTRA", firstImagePreview)
        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", PostFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", postArgs)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openStatusCommentList(activity: Activity, profileId: Long) {
        // Hosted like openFeedPost, in InputMessageApplicationActivity, with the profile under
        // PROFILE_ID_ARG.
        val statusCommentListArgs = Bundle()
        statusCommentListArgs.putLong("PROFILE_ID_ARG", profileId)
        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", NewStatusCommentListFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", statusCommentListArgs)
        activity.startActivity(intent)
    }

    fun openFenbefen(activity: Activity) {
        startFragment(activity, FenbefenMainFragment())
    }

    fun openSympathyVotes(activity: Activity) {
        openSympathyTab(activity, 0)
    }

    fun openSympathyYouLike(activity: Activity) {
        openSympathyTab(activity, 2)
    }

    fun openSympathyYouLiked(activity: Activity) {
        openSympathyTab(activity, 1)
    }

    fun openSympathyMutuals(activity: Activity) {
        openSympathyTab(activity, 3)
    }

    /**
     * The tab index comes from the caller: votes 0, you liked 1, you like 2, mutuals 3. The public
     * methods are not in index order. Reordering the FenbefenMainFragment tabs means changing
     * these numbers.
     */
    private fun openSympathyTab(activity: Activity, tabPosition: Int) {
        val votesArgs = Bundle()
        votesArgs.putInt("POS_EXTRA", tabPosition)
        val votesFragment = FenbefenMainFragment()
        votesFragment.arguments = votesArgs
        startFragment(activity, votesFragment)
    }

    // Открытие сообщений с профилем
    fun openMessages(activity: Activity, profileId: Long) {
        // The profile id rides inside the fragment Bundle, which travels as FRAGMENT_BUNDLE_EXTRA
        // next to the fragment class. openWriteToModerator reaches the chat through here too.
        val messageArgs = Bundle()
        messageArgs.putLong("PROFILE_ID_ARG", profileId)
        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", ChatFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", messageArgs)
        // The chat draws its own header, with its back button.
        intent.putExtra("TOOLBAR_ENABLED_EXTRA", false)
        activity.startActivity(intent)
    }

    // Нажатие на альбомы
    fun openAlbums(activity: Activity, profileId: Long) {
        // AlbumsFragment.newInstance builds the arguments itself, so no key is written here.
        startFragment(activity, AlbumsFragment.newInstance(profileId))
    }

    fun openAddAlbum(activity: Activity) {
        // Always for the owner's profile: the id is read from the provider at call time, and
        // ADD_ALBUM_EXTRA is set to true.
        val intent = Intent(activity, AlbumsMainActivity::class.java)
        intent.putExtra("PROFILE_ID_EXTRA", ownerProfileProvider.ownerProfile.id)
        intent.putExtra("ADD_ALBUM_EXTRA", true)
        activity.startActivity(intent)
    }

    // Открыть комментарии
    fun openDetails(activity: CoreActivity, profileId: Long, photoId: Long, albumId: Long, position: Int, password: String?) {
        // Serves CoreActivity callers such as openPhotoCommentsActivity. It forwards by named
        // arguments to the seven-argument form with isFullscreen false.
        openDetails(activity = activity, profileId = profileId, photoId = photoId, albumId = albumId, position = position, password = password, isFullscreen = false)
    }

    fun openDetails(activity: Activity, profileId: Long, photoId: Long, albumId: Long, position: Int, password: String?, isFullscreen: Boolean) {
        // The password key is written only for a non-null password, so a call without one sends no
        // INITIAL_PASSWORD_ARG at all. The viewer always starts in a new
        // InputMessageApplicationActivity, never through startFragment.
        val photoArgs = Bundle()
        photoArgs.putLong("INITIAL_PROFILE_ID_ARG", profileId)
        photoArgs.putLong("INITIAL_PHOTO_ID_ARG", photoId)
        photoArgs.putLong("INITIAL_ALBUM_ID_ARG", albumId)
        photoArgs.putInt("INITIAL_POSITION_ARG", position)
        if (password != null) {
            photoArgs.putString("INITIAL_PASSWORD_ARG", password)
        }
        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", PhotoViewerFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", photoArgs)
        activity.startActivity(intent)
    }

    // Открытие фотографии на различных активити, для получения результата
    fun openPhotoFullScreen(activity: Activity, profileId: Long, photoId: Long, albumId: Long, position: Int, password: String?, requestCode: Int) {
        // Same extras as openDetails, but started for a result that returns to this activity under
        // requestCode.
        activity.startActivityForResult(photoViewerIntent(activity, profileId, photoId, albumId, position, password), requestCode)
    }

    // Открытие фотографии на различных фрагментах, для получения результата
    fun openPhotoFullScreen(fragment: Fragment, profileId: Long, photoId: Long, albumId: Long, position: Int, password: String?, requestCode: Int) {
        // requireContext throws IllegalStateException if the fragment is detached. The result goes
        // to the fragment's onActivityResult.
        fragment.startActivityForResult(photoViewerIntent(fragment.requireContext(), profileId, photoId, albumId, position, password), requestCode)
    }

    // The photo viewer's host, as openDetails starts it
    private fun photoViewerIntent(context: Context, profileId: Long, photoId: Long, albumId: Long, position: Int, password: String?): Intent {
        // openDetails builds the same Bundle on its own, so a change to the extras there must be
        // repeated here, or the two paths will open the viewer differently.
        val photoArgs = Bundle()
        photoArgs.putLong("INITIAL_PROFILE_ID_ARG", profileId)
        photoArgs.putLong("INITIAL_PHOTO_ID_ARG", photoId)
        photoArgs.putLong("INITIAL_ALBUM_ID_ARG", albumId)
        photoArgs.putInt("INITIAL_POSITION_ARG", position)
        if (password != null) {
            photoArgs.putString("INITIAL_PASSWORD_ARG", password)
        }
        val intent = Intent(context, InputMessageApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", PhotoViewerFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", photoArgs)
        return intent
    }

    // Открыть фотографии
    fun openPhoto(activity: Activity, profileId: Long, albumId: Long, password: String?) {
        // PhotosFragment.newInstance fills the arguments; a null password is handed on to it
        // unchanged.
        startFragment(activity, PhotosFragment.newInstance(profileId, albumId, password))
    }

    // Открыть лайки
    fun openPhotoVotes(activity: Activity, photoId: Long, albumId: Long) {
        val intent = Intent(activity, PhotoVotesActivity::class.java)
        intent.putExtra("PHOTO_ID_EXTRA", photoId)
        intent.putExtra("ALBUM_ID_EXTRA", albumId)
        activity.startActivity(intent)
    }

    // Открыть редактирование анкеты
    fun editProfile(activity: Activity) {
        val intent = Intent(activity, EditProfileMainActivity::class.java)
        // Always opens on page 0 and expects no result. The Fragment overload below picks the page
        // and returns a result to the fragment.
        intent.putExtra("INITIAL_PAGE_EXTRA", 0)
        activity.startActivity(intent)
    }

    // Открыть редактирование анкеты со специальной страницы
    fun editProfile(fragment: Fragment, initialPage: Int, requestCode: Int) {
        val intent = Intent(fragment.context, EditProfileMainActivity::class.java)
        intent.putExtra("INITIAL_PAGE_EXTRA", initialPage)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openSearchResults(activity: Activity, searchData: SearchData) {
        val searchResultsArgs = Bundle()
        // SearchData is stored with putSerializable. No TAB_EXTRA is set, unlike in
        // openSearchResultsNear.
        searchResultsArgs.putSerializable("SEARCH_DATA_EXTRA", searchData)
        val searchResultsFragment = SearchResultsFragment()
        searchResultsFragment.arguments = searchResultsArgs
        startFragment(activity, searchResultsFragment)
    }

    fun openSearchResultsNear(activity: Activity, searchData: SearchData) {
        // Same as openSearchResults, plus TAB_EXTRA set to 2; openSearchResultsPreferred ends
        // here.
        val searchResultsArgs = Bundle()
        searchResultsArgs.putSerializable("SEARCH_DATA_EXTRA", searchData)
        searchResultsArgs.putInt("TAB_EXTRA", 2)
        val searchResultsFragment = SearchResultsFragment()
        searchResultsFragment.arguments = searchResultsArgs
        startFragment(activity, searchResultsFragment)
    }

    fun openSearchResultsPreferred(activity: Activity) {
        // Builds a search from the owner's own profile: an age window around the owner's age, the
        // owner's country and city, the opposite gender, and online profiles only. The window
        // depends on age and gender, as the branches below show.
        val ownerProfile = ownerProfileProvider.ownerProfile
        val searchData = SearchData()
        // Owners aged 65 or over get the whole AgeGroup range with no window.
        if (ownerProfile.profileInfo.age >= 65) {
            searchData.startAge = AgeGroup.getMin()
            searchData.stopAge = AgeGroup.getMax()
        } else if (ownerProfile.profileInfo.gender == Gender.Male) {
            // Men search from 17 years younger to 10 years older, kept inside the AgeGroup bounds.
            // For a 30-year-old man that gives 13 to 40 before clamping.
            searchData.startAge = Math.max(AgeGroup.getMin(), ownerProfile.profileInfo.age - 17)
            searchData.stopAge = Math.min(AgeGroup.getMax(), ownerProfile.profileInfo.age + 10)
        } else {
            // Any gender other than Male gets the mirror image, 10 younger to 17 older. For a
            // 30-year-old woman that gives 20 to 47 before clamping.
            searchData.startAge = Math.max(AgeGroup.getMin(), ownerProfile.profileInfo.age - 10)
            searchData.stopAge = Math.min(AgeGroup.getMax(), ownerProfile.profileInfo.age + 17)
        }
        searchData.countryData = ownerProfile.profileInfo.country.countryToIdName(activity)
        // cityId is narrowed to Int for IdNameData, and the city list holds exactly one entry, the
        // owner's city.
        searchData.citiesDatas = arrayOf(IdNameData(ownerProfile.profileInfo.cityId.toInt(), ownerProfile.profileInfo.city))
        // Sets the opposite of the owner's gender and online-only, then opens the results on the
        // tab that openSearchResultsNear chooses.
        searchData.gender = ownerProfile.profileInfo.gender.opposite()
        searchData.nowOnline = true
        openSearchResultsNear(activity, searchData)
    }

    // Открытие активити услуги
    fun openTelreTec(activity: Activity) {
        startFragment(activity, ServiceTelreTecFragment())
    }

    // Открытие окна невидимка
    fun openInvisible(activity: Activity) {
        startFragment(activity, ServiceInvisibleFragment())
    }

    // Открыть суточный анкет
    fun openVelsaVik(activity: Activity) {
        startFragment(activity, VelsaVikFragment())
    }

    // Открытие суточного портрета города
    fun openVelsaVikCities(activity: Activity) {
        val args = Bundle()
        // The tab is chosen by a string id; openVelsaVik sends none.
        args.putString("AUTO_OPEN_TAB_EXTRA", "CITY_TAB")
        val fragment = VelsaVikFragment()
        fragment.arguments = args
        startFragment(activity, fragment)
    }

    // Открытие суточного портрета стран
    fun openVelsaVikCountries(activity: Activity) {
        val args = Bundle()
        // Same screen as openVelsaVikCities, but with COUNTRY_TAB as the tab id.
        args.putString("AUTO_OPEN_TAB_EXTRA", "COUNTRY_TAB")
        val fragment = VelsaVikFragment()
        fragment.arguments = args
        startFragment(activity, fragment)
    }

    // Открыть активити повышения анкет
    fun openProfileUp(activity: Activity) {
        activity.startActivity(Intent(activity, ServiceProfileUpMainActivity::class.java))
    }

    // Открыть активити открытия VIP
    fun openVipHelp(activity: Activity, hasButton: Boolean) {
        val intent = Intent(activity, ServiceVipHelpActivity::class.java)
        // hasButton travels as HAS_BUTTON_EXTRA; openVip passes true when the owner has no VIP.
        intent.putExtra("HAS_BUTTON_EXTRA", hasButton)
        activity.startActivity(intent)
    }

    // VIP анкета
    fun openVip(activity: Activity, force: Boolean) {
        // Looks the provider up again instead of using the field; both refer to the same service
        // type. With force false, the owner's VIP flag picks settings or help.
        val ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider::class.java)
        val profileData = ownerProfileProvider.ownerProfile
        if (force) {
            activity.startActivity(Intent(activity, VipServiceFragment::class.java))
        } else if (profileData.profileInfo.vip) {
            openVipSettings(activity)
        } else {
            openVipHelp(activity, true)
        }
    }

    // Настройки VIP
    fun openVipSettings(activity: Activity) {
        // Checks VIP status itself, so even a direct call from a non-VIP owner shows the error
        // dialog instead of the settings.
        if (ownerProfileProvider.ownerProfile.profileInfo.vip) {
            activity.startActivity(Intent(activity, ServiceVipSettingsActivity::class.java))
        } else {
            openMessageError(activity, activity.getString(R.string.vip_link_error))
        }
    }

    // Открыть активити для того чтобы написать некому
    fun openWriteMe(activity: Activity) {
        activity.startActivity(Intent(activity, ServiceWriteMeActivity::class.java))
    }

    // Открыть активити настроек
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsMainActivity::class.java))
    }

    // Открыть тему приложения
    fun openSettingsTheme(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsThemeActivity::class.java))
    }

    fun openSettingsTheme(fragment: Fragment) {
        // requireContext throws on a detached fragment; the theme screen is started with no
        // result.
        fragment.startActivity(Intent(fragment.requireContext(), SettingsThemeActivity::class.java))
    }

    fun openSympathyVote(activity: Activity, profileId: Long) {
        val voteArgs = Bundle()
        // "extra.PROFILE_ID" is a fragment argument key even though it has an activity-style
        // prefix.
        voteArgs.putLong("extra.PROFILE_ID", profileId)
        val fragment = FenbefenVoteFragment()
        fragment.arguments = voteArgs
        startFragment(activity, fragment)
    }

    // Открыть активити авторизации
    fun openAuthorization(activity: Activity) {
        activity.startActivity(Intent(activity, AuthorizationActivity::class.java))
    }

    fun openAuthorizationNoReg(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, AuthorizationActivity::class.java)
        // Same screen as openAuthorization, with NO_REG_EXTRA set to true, and a result returned
        // to the caller under requestCode.
        intent.putExtra("NO_REG_EXTRA", true)
        activity.startActivityForResult(intent, requestCode)
    }

    // Открыть активити забыли пароль
    fun openForgotPassword(activity: Activity) {
        activity.startActivity(Intent(activity, RestorePasswordActivity2::class.java))
    }

    // Открыть активити забыли пароль
    fun openForgotPasswordEnterCode(activity: Activity, code: String) {
        val intent = Intent(activity, RestorePasswordActivity2::class.java)
        // Same restore screen as openForgotPassword, with the code passed as CODE_EXTRA.
        intent.putExtra("CODE_EXTRA", code)
        activity.startActivity(intent)
    }

    // Открыть первый экран — анкету хозяина приложения
    fun openFirstMain(activity: Activity) {
        // Same effect as openOwnerProfile: the owner's profile, with the back stack kept.
        openProfile(activity, ownerProfileProvider.ownerProfile.id)
    }

    // Открыть активити блокировки с отключенной кнопкой разблокировки
    fun openBlockedProfile(activity: Activity) {
        // The three blocked-profile methods differ only in extras. This one sets
        // UNLOCK_DISABLED_EXTRA, openBlockedPreventProfile sets none, and
        // openBlockedCriminalProfile sets it plus CRIMINAL_NOTIFICATION_EXTRA.
        val intent = Intent(activity, BlockedProfileActivity::class.java)
        intent.putExtra("UNLOCK_DISABLED_EXTRA", true)
        activity.startActivity(intent)
    }

    fun openBlockedPreventProfile(activity: Activity) {
        activity.startActivity(Intent(activity, BlockedProfileActivity::class.java))
    }

    fun openBlockedCriminalProfile(activity: Activity) {
        val intent = Intent(activity, BlockedProfileActivity::class.java)
        intent.putExtra("UNLOCK_DISABLED_EXTRA", true)
        intent.putExtra("CRIMINAL_NOTIFICATION_EXTRA", true)
        activity.startActivity(intent)
    }

    // Открыть заблокированую анкету
    fun openBlockedUserProfile(activity: Activity, profileId: Long, addToBackStack: Boolean) {
        // Opens the same ProfileActionsFragment as openProfile, with request code 255. It stores
        // the id with putSerializable and makes the caller choose addToBackStack.
        val profileArgs = Bundle()
        profileArgs.putSerializable("PROFILE_ID_ARG", profileId)
        val fragment = ProfileActionsFragment()
        fragment.arguments = profileArgs
        startFragment(activity, fragment, 255, addToBackStack)
    }

    fun openRemovedUserProfile(activity: Activity, profileId: Long, gender: Gender, name: String, addToBackStack: Boolean) {
        // Gender and name go in as Serializable values next to the id. This fragment is not the
        // overlapped kind, so from a profile shown in an ApplicationActivity it opens in a new
        // activity.
        val profileArgs = Bundle()
        profileArgs.putSerializable("PROFILE_ID_ARG", profileId)
        profileArgs.putSerializable("GENDER_ARG", gender)
        profileArgs.putSerializable("NAME_ARG", name)
        val fragment = RemovedUserProfileFragment()
        fragment.arguments = profileArgs
        startFragment(activity, fragment, 255, addToBackStack)
    }

    // Открыть активити заполнения анкеты
    fun openRegistration(activity: Activity) {
        activity.startActivity(Intent(activity, RegistrationActivity2::class.java))
    }

    // Услуги
    fun openServices(activity: Activity) {
        startFragment(activity, ServicesMainFragment())
    }

    // Поиск анкет
    fun openSearch(activity: Activity) {
        startFragment(activity, SearchMainFragment())
    }

    // Поиск анкеты по ид
    fun openSearchById(activity: Activity) {
        startFragment(activity, SearchByIdFragment())
    }

    // Открыть список друзей
    fun openAllInFriends(activity: Activity) {
        // Delegates to openAllFriends. openInFriends also opens FriendsFragment with no arguments,
        // so all three show the same screen.
        openAllFriends(activity)
    }

    // Открыть список друзей
    fun openAllFriends(activity: Activity) {
        startFragment(activity, FriendsFragment())
    }

    // Открыть список друзей
    fun openInFriends(activity: Activity) {
        startFragment(activity, FriendsFragment())
    }

    // Открыть список игнорированных
    fun openIgnoredFriends(activity: Activity) {
        startFragment(activity, IgnoredFriendsListFragment())
    }

    // Открыть список закладок
    fun openOutFriends(activity: Activity) {
        startFragment(activity, OutFriendsListFragment())
    }

    // Открыть экран опровержения покупки по sms
    fun openBillingSmsComplaint(fragment: Fragment) {
        val args = Bundle()
        // An empty Bundle goes to PortraitApplicationActivity with no result; fragment.context
        // must be non-null. The mobile complaint method below differs only in the fragment class.
        val intent = Intent(fragment.context, PortraitApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", BillingSmsComplaintFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", args)
        fragment.startActivity(intent)
    }

    // Мобильная покупка - опровержение
    fun openBillingMobileComplaint(fragment: Fragment) {
        val args = Bundle()
        val intent = Intent(fragment.context, PortraitApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", BillingMobileComplaintFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", args)
        fragment.startActivity(intent)
    }

    // Открыть окно пополнения баланса
    fun openBalanceRefill(activity: Activity) {
        val args = Bundle()
        // Every openBalance method below ends here with an empty Bundle, so the chosen payment
        // method or history view never reaches the billing screen.
        val intent = Intent(activity, PortraitApplicationActivity::class.java)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", BillingMainFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", args)
        activity.startActivity(intent)
    }

    // История операций
    fun openBalanceHistory(activity: Activity) {
        openBalanceRefill(activity)
    }

    // Банковской картой
    fun openBalanceRefillByCard(activity: Activity) {
        openBalanceRefill(activity)
    }


    // С мобильного телефона
    fun openBalanceRefillBySms(activity: Activity) {
        openBalanceRefill(activity)
    }

    // Qiwi кошелек
    fun openBalanceRefillByQiwi(activity: Activity) {
        openBalanceRefill(activity)
    }

    // Яндекс.Деньги
    fun openBalanceRefillByYandexMoney(activity: Activity) {
        openBalanceRefill(activity)
    }

    // WEBMONEY
    fun openBalanceRefillByWebMoney(activity: Activity) {
        openBalanceRefill(activity)
    }

    // Через электронную коммерцию
    fun openBalanceRefillByECommerce(activity: Activity) {
        openBalanceRefill(activity)
    }

    // Форма пополнения телефона
    fun openBalanceRefillPhoneForm(activity: Activity) {
        openBalanceRefill(activity)
    }

    fun openConversationPhotoViewer(activity: Activity, profileId: Long, photoId: Long) {
        // A separate activity with its own plain keys, PROFILE_ID and PHOTO_ID, outside the photo
        // viewer paths above.
        val intent = Intent(activity, ConversationPhotoViewerActivity::class.java)
        intent.putExtra("PROFILE_ID", profileId)
        intent.putExtra("PHOTO_ID", photoId)
        activity.startActivity(intent)
    }

    /** The editor of an uploaded photo. */
    fun openPhotoEdit(activity: Activity, photoData: ru.dalmenix.structures.PhotoData) {
        val fragment = EditPhotoFragment()
        // bundleOf accepts PhotoData only as a Parcelable or Serializable type; any other value
        // type makes it throw IllegalArgumentException.
        fragment.arguments = bundleOf("ARG_PHOTO_DATA" to photoData)
        startFragment(activity, fragment)
    }

    /** The rules that photos must follow. */
    fun openPhotoRules(activity: Activity) {
        // Uses openFaq's default title, so only the FAQ id differs from openRules.
        openFaq(activity, LanguageInfo.rulesId)
    }

    fun openPrivacyPolicy(activity: Activity) {
        startFragment(activity, PrivacyPolicyFragment())
    }

    /** The chat with the moderators' profile. */
    fun openWriteToModerator(activity: Activity) {
        // The moderator profile id is a string resource parsed with toLong. A non-numeric value
        // throws NumberFormatException before the chat opens.
        openMessages(activity, activity.getString(R.string.faq_moderator_id).toLong())
    }

    /**
     * The call screen with profileId; with startCall the call starts as the screen opens. NEW_TASK
     * lets a context that is no activity start it.
     */
    fun openVoipCall(context: Context, profileId: Long, startCall: Boolean) {
        val intent = Intent(context, WebRTCCallActivity::class.java)
        intent.putExtra("PROFILE_ID_EXTRA", profileId)
        intent.putExtra("START_CALL_ON_CREATE_EXTRA", startCall)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openSystemEvents(activity: Activity) {
        startFragment(activity, SystemEventsFragment())
    }

    fun openUrl(activity: Activity, url: String) {
        // The URL goes unchecked as URL_EXTRA to the app's own WebActivity, not as an ACTION_VIEW
        // intent.
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("URL_EXTRA", url)
        activity.startActivity(intent)
    }

    fun openWeb3DSUrl(fragment: Fragment, data: Billing3DSRedirect, requestCode: Int) {
        val intent = Intent(fragment.context, Web3DSActivity::class.java)
        // The term, fail and success URLs come from string resources, and the other three values
        // from the redirect data. All six are sent as extras, and the outcome returns to the
        // fragment under requestCode.
        val termUrl = fragment.getString(R.string.tabor_cloud_payments_3ds_term_url)
        val failsUrl = fragment.getString(R.string.tabor_cloud_payments_3ds_fails_url)
        val successUrl = fragment.getString(R.string.tabor_cloud_payments_3ds_success_url)
        intent.putExtra("ACS_URL_EXTRA", data.acsUrl)
        intent.putExtra("PA_REQ_EXTRA", data.paReq)
        intent.putExtra("MD_EXTRA", data.md)
        intent.putExtra("TERM_URL_EXTRA", termUrl)
        intent.putExtra("FAILS_URL_EXTRA", failsUrl)
        intent.putExtra("SUCCESS_URL_EXTRA", successUrl)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openSettingsEmail(activity: Activity) {
        val intent = Intent(activity, SettingsMainActivity::class.java)
        // The settings activity gets a tag string that names the inner screen to open.
        // openInvisibleSettings uses the same key with another tag.
        intent.putExtra("OPEN_FRAGMENT_TAG_ARG", "EmailChange")
        activity.startActivity(intent)
    }

    fun openInvisibleSettings(activity: Activity) {
        val intent = Intent(activity, SettingsMainActivity::class.java)
        intent.putExtra("OPEN_FRAGMENT_TAG_ARG", "InvisibleSettings")
        activity.startActivity(intent)
    }

    fun confirmEmailCode(activity: Activity, emailCode: String) {
        val intent = Intent(activity, EmailConfirmationActivity::class.java)
        intent.putExtra("EMAIL_CODE_EXTRA", emailCode)
        activity.startActivity(intent)
    }

    fun openAppStore(activity: Activity) {
        val vendor = VendorUtils.getVendor()
        // Only the GOOGLE and HUAWEI vendors open a store; any other vendor makes this call do
        // nothing.
        when (vendor) {
            Vendor.GOOGLE -> openGooglePlay(activity)
            Vendor.HUAWEI -> openAppGallery(activity)
            else -> Unit
        }
    }

    private fun openGooglePlay(activity: Activity) {
        val appPackageName = activity.packageName
        try {
            // The market scheme targets an installed store app. If no activity handles it,
            // ActivityNotFoundException leads to the web page for the same package name.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    protected open fun openAppGallery(activity: Activity) {
        // Protected and open, so a subclass can supply its own store link. When nothing handles
        // the intent, the exception is only printed and the call returns.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/#/app/YOUR_APP_ID")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun restart(context: Context) {
        // CLEAR_TASK together with NEW_TASK removes every activity of the task before
        // AuthorizationActivity starts, so it becomes the only screen. NEW_TASK also lets a
        // non-activity context make this call.
        val intent = Intent(context, AuthorizationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // Error
    private fun handleGlobalErrors(activity: Activity, error: TaborError): Boolean {
        // Returns true when the error has code 50, so the caller skips its own message. It returns
        // true even when openUserRemovedError shows nothing because the activity is not an
        // AppCompatActivity; then no message appears at all.
        if (error.hasError(50)) {
            openUserRemovedError(activity)
            return true
        }
        return false
    }

    fun openTaborError(activity: Activity, error: TaborError?) {
        // Null errors and errors that are not displayable are dropped silently. Otherwise a global
        // error is handled first, and only if it isn't is the first error text shown in a dialog.
        if (error != null && error.isCanDisplay) {
            if (!handleGlobalErrors(activity, error)) {
                openMessageError(activity, error.firstErrorText)
            }
        }
    }

    fun openTaborError(fragment: Fragment, error: TaborError?) {
        // A fragment with no activity shows nothing; the same holds for the other fragment
        // overloads below.
        if (fragment.activity != null) {
            openTaborError(fragment.activity!!, error)
        }
    }

    /** As openTaborError above, for an error of the client that the newer screens use. */
    fun openTaborError(activity: Activity, error: ClientError?) {
        if (error != null && error.isCanDisplay) {
            if (!handleGlobalErrors(activity, error)) {
                openMessageError(activity, error.firstErrorText)
            }
        }
    }

    fun openTaborError(fragment: Fragment, error: ClientError?) {
        if (fragment.activity != null) {
            openTaborError(fragment.activity!!, error)
        }
    }

    private fun handleGlobalErrors(activity: Activity, error: ClientError): Boolean {
        // Same rule as the TaborError version above, for the other error type; the two overloads
        // must be kept in step.
        if (error.hasError(50)) {
            openUserRemovedError(activity)
            return true
        }
        return false
    }

    fun openMessageError(context: Context, text: String) {
        // Both openMessageError overloads build a new dialog titled with the app name resource.
        // They differ only in whether setText gets a string or a resource id.
        TaborDialogBuilder(context)
                .setTitle(R.string.taborRu)
                .setText(text)
                .build().show()
    }

    fun openMessageError(context: Context, textRes: Int) {
        TaborDialogBuilder(context)
                .setTitle(R.string.taborRu)
                .setText(textRes)
                .build().show()
    }

    private fun openUserRemovedError(activity: Activity) {
        // Only an AppCompatActivity has a supportFragmentManager, so other activities get no
        // dialog. The dialog is added with a null tag, so each call adds a new one.
        if (activity is AppCompatActivity) {
            UserRemovedDialogFragment().show(activity.supportFragmentManager, null)
        }
    }

    // Notify
    fun openMessageNotify(activity: Activity, text: String) {
        // Shows a long-duration toast. The Fragment overloads check for a context and show nothing
        // when the fragment is detached.
        TaborToastBuilder(activity)
                .setText(text)
                .setLongDuration()
                .build().show()
    }

    fun openMessageNotify(fragment: Fragment, text: String) {
        if (fragment.context != null) {
            TaborToastBuilder(fragment.requireContext())
                    .setText(text)
                    .setLongDuration()
                    .build().show()
        }
    }

    fun openMessageNotify(activity: Activity, textRes: Int) {
        // The resource is resolved through the activity before the toast is built.
        TaborToastBuilder(activity)
                .setText(activity.getString(textRes))
                .setLongDuration()
                .build().show()
    }

    fun openMessageNotify(fragment: Fragment, textRes: Int) {
        if (fragment.context != null) {
            TaborToastBuilder(fragment.context!!)
                    .setText(fragment.getString(textRes))
                    .setLongDuration()
                    .build().show()
        }
    }

    fun openTaborNotify(activity: Activity, error: TaborError?) {
        // Same filtering as openTaborError, but the text appears as a toast instead of a dialog.
        // The removed-user case still opens its dialog.
        if (error != null && error.isCanDisplay) {
            if (!handleGlobalErrors(activity, error)) {
                openMessageNotify(activity, error.firstErrorText)
            }
        }
    }

    fun openTaborNotify(fragment: Fragment, error: TaborError?) {
        if (fragment.activity != null) {
            openTaborNotify(fragment.activity!!, error)
        }
    }

    /** As openTaborNotify above, for an error of the client that the newer screens use. */
    fun openTaborNotify(activity: Activity, error: ClientError?) {
        if (error != null && error.isCanDisplay) {
            if (!handleGlobalErrors(activity, error)) {
                openMessageNotify(activity, error.firstErrorText)
            }
        }
    }

    fun openTaborNotify(fragment: Fragment, error: ClientError?) {
        if (fragment.activity != null) {
            openTaborNotify(fragment.activity!!, error)
        }
    }

    fun openQuestion(context: Context, @DrawableRes icon: Int, title: String, question: String, runnable: Runnable) {
        // Forwards with no extra text, so the question fills the first text view and the second is
        // hidden.
        openQuestion(context, icon, title, null, question, runnable)
    }

    fun openQuestion(context: Context?, @DrawableRes icon: Int, title: String, text: String?, question: String, runnable: Runnable) {
        // A null context returns without showing anything, so callers can pass fragment.context
        // directly.
        if (context == null) {
            return
        }
        val dialog = TaborAlertDialog(context)
        dialog.setTitle(title)
        dialog.headerStyle = TaborAlertDialog.SOLID_HEADER
        dialog.setIconResource(icon)
        // The layout is inflated without a parent and set as the dialog's content, and every view
        // lookup below searches that content.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.select_question_dialog, null)
        dialog.content = dialogView
        // With extra text, the text goes in the first view and the question in the second, which
        // is made visible. Without it, the question takes the first view and the second is hidden.
        if (text != null) {
            val text1View = dialog.content?.findViewById<TextView>(R.id.text_1_view)
            text1View?.text = text
            val text2View = dialog.content?.findViewById<TextView>(R.id.text_2_view)
            text2View?.text = question
            dialog.content?.findViewById<TextView>(R.id.text_2_view)?.visibility = View.VISIBLE
        } else {
            dialog.content?.findViewById<TextView>(R.id.text_1_view)?.text = question
            dialog.content?.findViewById<TextView>(R.id.text_2_view)?.visibility = View.GONE
        }
        // Yes runs the callback before dismissing, so if the callback throws, the dialog stays
        // open. No only dismisses.
        dialog.content?.findViewById<View>(R.id.yes_button)?.setOnClickListener {
            runnable.run()
            dialog.dismiss()
        }
        dialog.content?.findViewById<View>(R.id.no_button)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Protected, so subclasses route through it too. requestCode is used only on the in-place
     * ApplicationActivity path, and addToBackStack reaches both host kinds. On the new-activity
     * paths, addToBackStack false instead removes the current screen before the new one starts.
     */
    protected fun startFragment(parentActivity: Activity, fragment: Fragment, requestCode: Int = 0, addToBackStack: Boolean = true) {
        var arguments = fragment.arguments
        // A missing Bundle is replaced by an empty one, but it is attached to the fragment only in
        // the two host branches. The last branch leaves fragment.arguments as they were.
        if (arguments == null) {
            arguments = Bundle()
        }
        // Class equality, not an is check: a subclass of ApplicationActivity or
        // SimpleApplicationActivity falls to the last branch and gets a new activity.
        if (parentActivity.javaClass == ApplicationActivity::class.java) {
            fragment.arguments = arguments
            val applicationActivity = parentActivity as ApplicationActivity
            val currentApplicationFragment = applicationActivity.currentApplicationFragment
            // Only the profile screen counts as overlapped. Going from a profile to any other
            // screen, or back, always leaves this activity.
            if (currentApplicationFragment != null && isOverlappedToolBar(currentApplicationFragment) != isOverlappedToolBar(fragment)) { // Фрагменты с разным toolbar нельзя открывать в одном окне, поэтому их нужно закрыть
                // Without back stack, the current screen goes first. With an empty back stack the
                // whole activity finishes; otherwise the top entry is popped. The new fragment
                // then starts in a fresh activity in both cases.
                if (!addToBackStack) {
                    val appCompatActivity = parentActivity as AppCompatActivity
                    if (appCompatActivity.supportFragmentManager.backStackEntryCount == 0) {
                        parentActivity.finish()
                    } else {
                        appCompatActivity.supportFragmentManager.popBackStack()
                    }
                }
                startFragmentInNewActivity(parentActivity, fragment)
            } else { // Иначе отрываем как обычно
                applicationActivity.runOnResume {
                    applicationActivity.openFragment(fragment, requestCode, addToBackStack)
                }
            }
        } else if (parentActivity.javaClass == SimpleApplicationActivity::class.java) {
            // SimpleApplicationActivity takes no request code, and toolbar kinds are not compared
            // here.
            fragment.arguments = arguments
            (parentActivity as SimpleApplicationActivity).openFragment(fragment, addToBackStack)
        } else {
            // parentActivity is cast to AppCompatActivity here, so when addToBackStack is false
            // the caller must be one, or the cast throws ClassCastException.
            if (!addToBackStack) {
                val appCompatActivity = parentActivity as AppCompatActivity
                if (appCompatActivity.supportFragmentManager.backStackEntryCount == 0) {
                    parentActivity.finish()
                } else {
                    appCompatActivity.supportFragmentManager.popBackStack()
                }
            }
            startFragmentInNewActivity(parentActivity, fragment)
        }
    }

    private fun startFragmentInNewActivity(parentActivity: Activity, fragment: Fragment) {
        // The host depends on authState. A value of 1 gives ApplicationActivity with the toolbar
        // flag; any other value gives SimpleApplicationActivity without it. Only the fragment's
        // class and arguments go into the Intent, not the instance passed in.
        val authorizationRepository = ServiceLocator.getService<AuthorizationRepository>(AuthorizationRepository::class.java)
        val intent: Intent
        if (authorizationRepository.authState == 1) {
            intent = Intent(parentActivity, ApplicationActivity::class.java)
            intent.putExtra("FRAGMENT_CLASS_EXTRA", fragment.javaClass)
            // fragment.arguments can still be null here when the fragment came through the last
            // branch of startFragment with no Bundle; it is sent as it is.
            intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragment.arguments)
            intent.putExtra("TOOLBAR_OVERLAPPED_EXTRA", isOverlappedToolBar(fragment))
            parentActivity.startActivity(intent)
        } else { // Пользователь не авторизован
            intent = Intent(parentActivity, SimpleApplicationActivity::class.java)
            intent.putExtra("FRAGMENT_CLASS_EXTRA", fragment.javaClass)
            intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragment.arguments)
            parentActivity.startActivity(intent)
        }
    }

    // Текущий фрагмент переполнен toolbar
    private fun isOverlappedToolBar(fragment: Fragment): Boolean {
        // Both startFragment and startFragmentInNewActivity call this. Adding a class here changes
        // which transitions leave ApplicationActivity and which toolbar flag new hosts receive.
        return fragment is ProfileActionsFragment
    }
}
