/*
 * Routes the app's navigation: most open methods put their arguments into a Bundle on a new
 * fragment and pass it to openFragment. openFragment picks the route from the exact class of the
 * current activity: show the fragment in place, run it through an ActivityActionRunner (or queue
 * that runner), or start a new host activity through startFragmentActivity with the fragment's
 * class and arguments. Several routes (VIP, profile raising, FAQ) first query the billing
 * repository, the support repository or a server command inside the activity's lifecycleScope, and
 * only then choose a screen. The error helpers send a TaborError to a special dialog, a toast or
 * an error dialog.
 */
package account

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.editphoto.EditPhotoFragment
import app.feed.post.ComplaintReasonDialog
import app.gifts2.UserGiftFragment
import app.links.setRequestKeyAndShow
import app.links.showIfNotStateSaved
import ru.dalmenix.search.activities.photos.AlbumInfoDialog
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import photos.PhotosFragment as PhotoAlbumFragment
import albums.AlbumsFragment
import analytics.ScreenTracker
import authorization.AuthorizationScreenVariant as AuthScreenVariant
import ru.dalmenix.search2.activities.friends.IgnoredFriendsListFragment
import ru.dalmenix.search2.activities.hearts.couples.NewCouplesFragment
import app.chat.ChatFragment
import app.billing.cards.CloudsCardPaymentFragment as CloudPaymentFragment
import app.billing.cards.PurchaseTarget as CloudPaymentTarget
import app.billing.cards.CloudsCardUiConfig as CloudPaymentUiConfig
import flavor.AppFlavor.Store as StoreType
import links.requestSuspend as awaitRequest
import common.showSafely
import systemevents.EventsFragment
import app.ui.dialogs.FaqFragment
import app.faq.FaqFragment as FaqSectionFragment
import app.list.FaqSectionsFragment
import app.feed2.FeedsFragment as FeedFragment
import app.telretec.ServiceTelreTecFragment
import searchscreen.ServiceInvisibleFragment
import app.ui.profile3.HeartOfferedFragment
import ru.dalmenix.search.activities.services.ServiceWriteMeActivity
import flavor.AppFlavor
import app.application.ApplicationFragment as BaseFragment
import fragments.ProgressCallbackWrapper
import fullscreen.FullscreenFragment
import app.shop.gift.StoreFragment as GiftStoreFragment
import app.guest.callbacks.GuestsTabsFragment as GuestsFragment
import agreement.AgreementFragment
import app.privacy.PrivacyPolicyFragment
import ru.dalmenix.search2.activities.support.SupportFragment
import app.tests.TestsFragment
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.menubar.MenuBarFragment
import mint.dating.R
import navigation.MainScreenIntents
import systemevents.SystemEventsFragment as NotificationsFragment
import photos.PhotosFragment
import app.photoviewer.PhotoViewerFragment
import app.feed.post.PostFragment
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsFragment
import app.userprofile.ProfileActionsFragment
import app.services.ProfileUpFragment
import app.clouds.subscribe.CloudsTopSubscribeSettingsFragment as ProfileUpSettingsFragment
import app.elvolix.FenbefenRatingFragment as RatingFragment
import billing2.BillingMainFragment as RefillFragment
import ru.dalmenix.search2.activities.friends.FriendsFragment
import ru.dalmenix.search2.activities.friends.OutFriendsListFragment
import ru.dalmenix.search2.activities.InputMessageApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity
import ru.dalmenix.search2.activities.call.WebRTCCallActivity
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordActivity2
import ru.dalmenix.search.activities.services.ServiceProfileUpMainActivity
import app.services.VipServiceFragment
import ru.dalmenix.search.activities.services.ServiceVipSettingsActivity
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.activities.support.SupportApplicationActivity
import ru.dalmenix.search2.activities.support.SupportSimpleApplicationActivity
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetGoogleVipSubscriptionsCommand
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.client.commands.photos.GetPhotoListCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.dialogs.InformationDialogFragment
import ru.dalmenix.search2.features.profile_day.PhotosFragment as VelsaVikFragment
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository as UiModeRepository
import ru.dalmenix.search2.repositories.support.SupportRepository
import ru.dalmenix.search2.utils.LanguageInfo
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService
import app.search.focus.SearchMainFragment as SearchFragment
import app.pririnor.GiveGiftFragment as SendGiftFragment
import app.services.ServicesMainFragment
import app.callbacks3.StoreCategoryFragment as ShopFragment
import app.ui.fenbefen.FenbefenVoteFragment as ProfileStatusFragment
import supportchat.SupportChatIntents
import app.call.TestQuestionFragment
import app.dramevia.LikeListType as TopCategory
import app.fenbefen.FenbefenMainFragment as TopListFragment
import app.dialog.RemoveProfileDialog
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import app.gifts3.UserGiftsFragment
import ru.dalmenix.search2.activities.feeds.user.UserFeedsFragment
import ru.dalmenix.search2.activities.vip.VipCloudsSubscribeFragment as VipCloudsFragment
import java.util.UUID
import kotlin.random.Random

open class TransitionManager {
	/**
	 * Handles the answer to the GetPhotoListCommand that openPhotoAlbum sends for a single-photo
	 * album. The command, activity and ids are held only so the answer can be turned into a screen
	 * on that same activity.
	 */
	class PhotoListCallback(
		private val command: GetPhotoListCommand,
		private val manager: TransitionManager,
		private val activity: Activity,
		private val profileId: Long,
		private val albumId: Long
	) : CoreTaborClient.BaseCallback() {
		override fun onSuccess() {
			// An answer without data opens nothing and shows no error.
			if (command.hasData()) {
				val photoId = command.firstId
				// Opens the viewer at the first returned photo, at position 0 with no password, on
				// the album that was asked for.
				manager.openPhotoViewer(activity, profileId, photoId, albumId, 0, null)
			}
		}

		/**
		 * A failure takes the same path as any activity error: a special error dialog if there is
		 * one, otherwise an error dialog with a leading "^" stripped.
		 */
		override fun onFailure(error: TaborError) {
			manager.showActivityErrorText(activity, error)
		}
	}

	/**
	 * This field and the two below are resolved once, when the manager is constructed.
	 * ServiceLocator must already hold these services by then. This one is public and is read
	 * again on every call, so each call sees the current profile.
	 */
	val profileRepository: CurrentProfileProvider =
		ServiceLocator.getService(CurrentProfileProvider::class.java)
	private val photoDataRepository: PhotoDataRepository =
		ServiceLocator.getService(PhotoDataRepository::class.java)
	private val localDataRepository: ProfileDao = ServiceLocator.getService(ProfileDao::class.java)

	/**
	 * Compose state that openVip sets to true while its check runs and for one second after. A
	 * second openVip that arrives during that time returns at once.
	 */
	val isLoading: MutableState<Boolean> = mutableStateOf(false)

	/**
	 * Opens with request code 55, which goes to ActivityActionRunner when the current host shows
	 * the fragment itself.
	 */
	fun openShopCategory(
		activity: FragmentActivity,
		categoryId: Int?,
		categoryTitle: String?,
		categoryType: GetShopItemsCommand.CategoryType?,
		userId: Long?
	) {
		// Every extra is optional, so the shop fragment may get an empty bundle.
		val bundle = Bundle()
		// The id and the title are stored only as a pair. If either one is null, neither is
		// stored, even though the other was given.
		if (categoryId != null && categoryTitle != null) {
			bundle.putInt("CATEGORY_ID_EXTRA", categoryId)
			bundle.putString("CATEGORY_TITLE_EXTRA", categoryTitle)
		}
		// The type is stored as its value string, not as the enum.
		if (categoryType != null) {
			bundle.putString("CATEGORY_TYPE_EXTRA", categoryType.value)
		}
		if (userId != null) {
			bundle.putLong("USER_ID_EXTRA", userId)
		}

		val fragment = ShopFragment()
		fragment.setArguments(bundle)

		openFragment(activity, fragment, 55)
	}

	/**
	 * The AppFlavor check below throws before any intent is built, but the flavor is not read
	 * again afterwards.
	 */
	fun openStore(context: FragmentActivity) {
		if (AppFlavor.instance == null) {
			throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
		}
		// The listing is looked up by this app's own package name, so each flavor built with its
		// own package id opens its own store page.
		val appPackageName = context.getPackageName()
		// The market URI is tried first. With no app to handle it, the ActivityNotFoundException
		// is caught and the store's web page is opened instead.
		try {
			context.startActivity(
				Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${appPackageName}"))
			)
		} catch (anfe: ActivityNotFoundException) {
			// This second start is not guarded. If nothing can open the web URI either, the
			// exception reaches the caller.
			context.startActivity(
				Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")
				)
			)
		}
	}

	/**
	 * Chooses the VIP screen. From the subscribe button it goes straight to the purchase check.
	 * Otherwise a profile whose cached info already says vip goes to the settings, and any other
	 * profile gets a fresh subscription check. Example: a non-VIP profile with no active
	 * subscription goes through checkVipStatus back into checkVip with true, and so ends in
	 * checkVipPurchase. Recursion never goes deeper than one level.
	 */
	suspend fun checkVip(activity: Activity, isFromSubscribeButton: Boolean) {
		// The current profile is read once, and that same object is later passed to
		// checkVipPurchase for the profile-id comparison.
		val profile = ServiceLocator.getService(CurrentProfileProvider::class.java).getCurrentProfile()
		val billingRepository = ServiceLocator.getService(CloudsBillingRepository::class.java)

		if (isFromSubscribeButton) {
			checkVipPurchase(activity, billingRepository, profile)
		} else {
			// Settings are opened with needToOpen false. openVipSettings then checks the same vip
			// flag again, which is true here.
			if (profile.profileInfo.vip) {
				openVipSettings(activity, false)
			} else {
				checkVipStatus(activity, billingRepository)
			}
		}
	}

	/**
	 * Asks the billing repository for a fresh subscription state and does not rely on the cached
	 * profile flag.
	 */
	private suspend fun checkVipStatus(activity: Activity, billingRepository: CloudsBillingRepository) {
		// A suspend call. If it throws, the exception leaves checkVip and reaches the handler in
		// openVip, which only logs it.
		val state = billingRepository.refreshSubscriptions()
		if (state.vip.isSubscriptionActive()) {
			openVipSettings(activity, true)
		} else {
			checkVip(activity, true)
		}
	}

	/**
	 * Picks the purchase screen. If the VIP service is available in the billing state, the
	 * card-payment screen opens in a host activity. Otherwise the store and the server's mayBuy
	 * answer decide. Example: on GOOGLE_PLAY with mayBuy true and a flavor profile id that differs
	 * from the current one, VipCloudsFragment opens. If either of those conditions fails, the
	 * VipServiceFragment intent is started.
	 */
	private suspend fun checkVipPurchase(
		activity: Activity,
		billingRepository: CloudsBillingRepository,
		profile: ProfileData
	) {
		val state = billingRepository.refreshSubscriptions()
		val info = state.vip
		// isServiceAvailable comes from the just-refreshed state, not from the cached profile.
		if (info.isServiceAvailable) {
			startFragmentActivity(activity, VipCloudsFragment())
		} else {
			val flavor = AppFlavor.instance
				?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
			// The flavor may name a profile for which the regular VIP page is kept
			val isSameProfile = if (flavor.hasGoogleVipOnPageProfile()) {
				val profileFlavor = AppFlavor.instance
					?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
				// A null flavor id falls back to the profile's own id, so the comparison is then
				// true. Example: profile 42 with a null flavor id counts as the same profile,
				// while a flavor id of 7 does not.
				profile.id == (profileFlavor.getGoogleVipOnPageProfileId() ?: profile.id).toLong()
			} else {
				false
			}
			val storeFlavor = AppFlavor.instance
				?: throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
			// Only the Google store asks the server about subscriptions. Every other store ends on
			// the VIP purchase screen for coins (VipServiceFragment). On Google it ends there too
			// when buying is not allowed or the flavor profile matches.
			if (storeFlavor.marketStore == StoreType.GOOGLE_PLAY) {
				// A new command on each call. Its mayBuy field is read only after the awaited
				// request below returns.
				val newCommand = GetGoogleVipSubscriptionsCommand()
				// awaitRequest is the imported requestSuspend: it suspends this coroutine until
				// the server answers. A failure propagates to openVip's handler and ends the check
				// without opening any screen.
				ServiceLocator.getService(CoreTaborClient::class.java).awaitRequest(this, newCommand)
				// Both conditions are needed: the server must allow buying, and the current
				// profile must not be the flavor's profile. The return keeps the fallback start
				// below from also running.
				if (newCommand.mayBuy && !isSameProfile) {
					if (AppFlavor.instance == null) {
						throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
					}
					startFragmentActivity(activity, VipCloudsFragment())
					return
				}
			}
			// Reached when the service is unavailable and the store is not GOOGLE_PLAY, or when
			// Google's answer forbids buying, or when the profile matches the flavor's profile.
			activity.startActivity(Intent(activity, VipServiceFragment::class.java))
		}
	}

	/**
	 * needToOpen skips the cached vip flag. checkVipStatus sets it when the server reports an
	 * active subscription that the local profile may not show yet. Without either condition the
	 * user gets the vip_link_error dialog instead.
	 */
	fun openVipSettings(activity: Activity, needToOpen: Boolean) {
		if (needToOpen || profileRepository.getCurrentProfile().profileInfo.vip) {
			activity.startActivity(Intent(activity, ServiceVipSettingsActivity::class.java))
		} else {
			showErrorText(activity, activity.getString(R.string.vip_link_error))
		}
	}

	/**
	 * The intent never has flags, so registration is stacked on top of the caller.
	 */
	fun openRegistration(activity: Activity) {
		val intent = Intent(activity, RegistrationActivity2::class.java)

		// The slide-left animation is used only when coming from AuthorizationActivity or a
		// subclass. Every other caller gets the default transition.
		if (activity is AuthorizationActivity) {
			val options =
				ActivityOptions.makeCustomAnimation(
					activity,
					R.anim.fragment_slide_to_left_in, R.anim.fragment_slide_to_left_out
				)
			activity.startActivity(intent, options.toBundle())
		} else {
			activity.startActivity(intent)
		}
	}

	/**
	 * Stacks the main screen on the current task. openMainScreenClearTask is the variant that
	 * drops everything below.
	 */
	fun openMainScreen(activity: Activity) {
		val intent = MainScreenIntents.create(activity)
		activity.startActivity(intent)
	}

	/**
	 * NEW_TASK plus CLEAR_TASK removes every activity in the task first, so Back cannot return to
	 * the screen that was left. NEW_TASK also lets this start from a plain Context that is not an
	 * Activity.
	 */
	fun openMainScreenClearTask(context: Context) {
		val intent = MainScreenIntents.create(context)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		context.startActivity(intent)
	}

	fun openRestorePassword(activity: Activity) {
		activity.startActivity(Intent(activity, RestorePasswordActivity2::class.java))
	}

	/**
	 * Builds the same intent as openConversation and differs only in accepting any Activity.
	 */
	fun openInputMessage(activity: Activity, profileId: Long) {
		val bundle = Bundle()
		bundle.putLong("PROFILE_ID_ARG", profileId)
		val intent = Intent(activity, InputMessageApplicationActivity::class.java)
		// The same FRAGMENT_CLASS_EXTRA and FRAGMENT_BUNDLE_EXTRA pair that startFragmentActivity
		// uses to describe a fragment and its arguments, here aimed at
		// InputMessageApplicationActivity.
		intent.putExtra("FRAGMENT_CLASS_EXTRA", ChatFragment::class.java)
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		// The chat draws its own header, with its back button.
		intent.putExtra("TOOLBAR_ENABLED_EXTRA", false)
		activity.startActivity(intent)
	}

	/**
	 * Uses the same three extras as openInputMessage, so the two entry points open an identical
	 * chat for a given profile id.
	 */
	fun openConversation(activity: FragmentActivity, profileId: Long) {
		val bundle = Bundle()
		bundle.putLong("PROFILE_ID_ARG", profileId)
		val intent = Intent(activity, InputMessageApplicationActivity::class.java)
		intent.putExtra("FRAGMENT_CLASS_EXTRA", ChatFragment::class.java)
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		// The chat draws its own header, with its back button.
		intent.putExtra("TOOLBAR_ENABLED_EXTRA", false)
		activity.startActivity(intent)
	}

	/**
	 * Opens with request code 255. newStack is the caller's choice, and openOwnProfile and
	 * openVipLink always pass true.
	 */
	fun openProfileInfo(activity: Activity, profileId: Long, newStack: Boolean) {
		val bundle = Bundle()
		bundle.putLong("PROFILE_ID_ARG", profileId)
		val fragment = ProfileActionsFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment, 255, newStack)
	}

	/**
	 * A two-button question dialog. The title comes from messageRes, but a non-blank hint replaces
	 * it. A blank question leaves the message unset. Yes runs the callback before dismissing, so
	 * the callback still sees the dialog open. No only dismisses.
	 */
	fun showConfirmDialog(context: Context, messageRes: Int, hint: String?, question: String, yesCallback: Runnable) {
		val logoutDialog = TaborAlertDialog(context)
		logoutDialog.headerStyle = TaborAlertDialog.TRANSPARENT_HEADER
		logoutDialog.setTitle(messageRes)
		// The hint is shown only as the title. The layout's own hint view below is always emptied
		// and hidden.
		if (hint != null && !hint.isBlank()) {
			logoutDialog.title = hint
		}
		if (!question.isBlank()) {
			logoutDialog.setMessage(question)
		}
		val label = logoutDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val rootView = label.inflate(R.layout.dialog_question, null)
		logoutDialog.content = rootView
		val hintTextView = rootView.findViewById<TextView?>(R.id.hintTextView)
		// findViewById may return null if the layout has no such view, so each view is touched
		// only when found.
		if (hintTextView != null) {
			hintTextView.text = ""
			hintTextView.visibility = View.GONE
		}
		val yesButton = rootView.findViewById<View?>(R.id.yesButton)
		// A missing button simply gets no listener, and the dialog still shows.
		yesButton?.setOnClickListener {
			yesCallback.run()
			logoutDialog.dismiss()
		}
		val noButton = rootView.findViewById<View?>(R.id.noButton)
		noButton?.setOnClickListener { logoutDialog.dismiss() }
		logoutDialog.show()
	}

	/**
	 * Every error text shown as a dialog goes through here, including the firstErrorText of server
	 * errors.
	 */
	fun showErrorText(activity: Activity, text: String) {
		// removePrefix strips one leading caret at most: "^Bad" becomes "Bad", and "^^Bad" becomes
		// "^Bad". A text without a caret is shown unchanged.
		val correctText = text.removePrefix("^")
		showErrorDialog(activity, correctText)
	}

	fun showErrorDialog(activity: Activity, message: String) {
		// A FragmentActivity gets an untitled InformationDialogFragment through showSafely. Any
		// other Activity gets a TaborAlertDialog titled with R.string.taborRu.
		if (activity is FragmentActivity) {
			val dialog = InformationDialogFragment()
			dialog.text = message
			dialog.showSafely(activity.supportFragmentManager, null)
		} else {
			val dialog = TaborAlertDialog(activity)
			dialog.title = activity.getString(R.string.taborRu)

			dialog.setMessage(message)
			dialog.show()
		}
	}

	fun showErrorRes(activity: FragmentActivity, messageRes: Int) {
		showErrorDialog(activity, activity.getString(messageRes))
	}

	/**
	 * All toasts in this class use the long duration, except showInfoToast when it is asked for
	 * the short one.
	 */
	fun showToastRes(activity: Activity, messageRes: Int) {
		val toastBuilder = TaborToastBuilder(activity)
		toastBuilder.setText(activity.getString(messageRes)).setLongDuration()
		toastBuilder.build().show()
	}

	/**
	 * A fragment without a context (not attached yet, or already detached) gets no toast, so
	 * requireContext below cannot throw.
	 */
	fun showFragmentToastRes(fragment: Fragment, messageRes: Int) {
		if (fragment.context != null) {
			val context = fragment.requireContext()
			val toastBuilder = TaborToastBuilder(context)
			toastBuilder.setText(fragment.getString(messageRes)).setLongDuration()
			toastBuilder.build().show()
		}
	}

	fun showFragmentToast(fragment: Fragment, message: String) {
		if (fragment.context != null) {
			val context = fragment.requireContext()
			val toastBuilder = TaborToastBuilder(context)
			toastBuilder.setText(message).setLongDuration()
			toastBuilder.build().show()
		}
	}

	fun showActivityToast(activity: FragmentActivity, message: String) {
		val toastBuilder = TaborToastBuilder(activity)
		toastBuilder.setText(message).setLongDuration()
		toastBuilder.build().show()
	}

	/**
	 * Shows an album, or goes straight to the viewer when it holds one photo. The shortcut needs
	 * ignoreRedirect true and an ApplicationActivity host. With albumId 0 the count is the
	 * profile's photosAvailableCount; otherwise it is that album's photosCount. Example:
	 * ignoreRedirect true, albumId 0 and photosAvailableCount 1 in an ApplicationActivity request
	 * the photo list and open the viewer from PhotoListCallback.
	 */
	fun openPhotoAlbum(activity: Activity, profileId: Long, albumId: Long, ignoreRedirect: Boolean) {
		// With a single photo the viewer is opened directly
		val singlePhoto = ignoreRedirect && (if (albumId == 0L) {
			localDataRepository.getProfile(profileId).profileInfo.photosAvailableCount == 1
		} else {
			photoDataRepository.getAlbum(albumId).photoAlbumInfo.photosCount == 1
		})
		// The is check also accepts subclasses of ApplicationActivity, unlike the exact-class
		// checks in openFragment.
		if (activity is ApplicationActivity && singlePhoto) {
			// The progress indicator is turned on before the request, and the callback is wrapped
			// in ProgressCallbackWrapper. The return skips the album screen, so the viewer opens
			// only once the request answers.
			val command = GetPhotoListCommand(profileId, albumId, 0, null)
			val callback = PhotoListCallback(command, this, activity, profileId, albumId)
			activity.setProgressVisible(true)
			activity.coreTaborClient.request(activity, command, ProgressCallbackWrapper(activity, callback))
			return
		}
		// Also reached when ignoreRedirect is false, which is what openOwnPhotos passes, so that
		// route always shows the album grid.
		openFragment(activity, PhotoAlbumFragment.newInstance(profileId, albumId, null))
	}

	/**
	 * Opened from a photo's screen (PREVIOUS_PHOTO_ARG true), it goes back instead of stacking
	 * another album on top. Otherwise it opens the album and records whether the caller was the
	 * album list.
	 */
	fun openPhotoAlbumFragment(fragment: Fragment, profileId: Long, albumId: Long, name: String?) {
		// A missing bundle or missing key counts as false.
		if (fragment.getArguments()?.getBoolean("PREVIOUS_PHOTO_ARG", false) == true) {
			// Only a BaseFragment can pop. Any other fragment type with the flag set leads to
			// nothing.
			val baseFragment = fragment as? BaseFragment
			baseFragment?.popOrFinish()
		} else {
			val activity = fragment.requireActivity()
			val albumFragment = PhotoAlbumFragment.newInstance(profileId, albumId, name)
			// newInstance may already have stored its ids and name. Those arguments are reused so
			// the extra flag is added beside them, and an empty bundle is used when there are
			// none.
			val bundle = if (albumFragment.getArguments() != null) albumFragment.getArguments() else bundleOf()

			// PREVIOUS_ALBUM_ARG is true only when the caller is an AlbumsFragment or a subclass
			// of it.
			bundle?.putBoolean("PREVIOUS_ALBUM_ARG", fragment is AlbumsFragment)
			albumFragment.setArguments(bundle)
			openFragment(activity, albumFragment)
		}
	}

	/**
	 * Passes ignoreRedirect false, so the single-photo shortcut never applies and the owner's
	 * photos always open as an album.
	 */
	fun openOwnPhotos(activity: Activity) {
		val profile = profileRepository.getCurrentProfile()
		openPhotoAlbum(activity, profile.id, 0, false)
	}

	fun openPhotos(activity: Activity) {
		openFragment(activity, PhotosFragment())
	}

	fun openOwnProfile(activity: Activity) = openProfileInfo(activity, profileRepository.getCurrentProfile().id, true)

	/**
	 * Runs checkVip in the activity's lifecycleScope. An activity that is not a ComponentActivity
	 * gets nothing, and an exception from the check is only logged. The check runs on the main
	 * dispatcher, so the first call sets isLoading before it suspends, and a tap that follows sees
	 * it set.
	 */
	fun openVip(activity: Activity, isFromSubscribeButton: Boolean) {
		// Without a ComponentActivity there is no lifecycleScope, so the call returns without any
		// feedback.
		val scope = activity as? ComponentActivity ?: return
		scope.lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
			Log.e("openVip", "Exception: ${exception.message}")
		}) {
			// Ignore repeated calls while a check is running
			if (isLoading.value) {
				return@launch
			}
			try {
				isLoading.value = true
				checkVip(activity, isFromSubscribeButton)
				// Keeps isLoading true for one second after the screen has been started, so a fast
				// repeat tap does not start a second check.
				delay(1000L)
			} finally {
				// finally clears the flag on success, on an exception and on cancellation alike.
				// Otherwise the guard would block every later openVip call.
				isLoading.value = false
			}
		}
	}

	fun openInvitesScreen(activity: Activity) = openFragment(activity, DialogsFragment())

	/**
	 * The central route. Only the exact classes of the two application hosts and the two simple
	 * hosts show the fragment in place; subclasses and any other activity take the last branch.
	 * requestCode reaches only ActivityActionRunner. newStack false means "replace": in the
	 * new-host paths it pops one back-stack entry, or finishes the activity when nothing is
	 * stacked, before starting the new host.
	 */
	fun openFragment(parentActivity: Activity, fragment: Fragment, requestCode: Int = 0, newStack: Boolean = true) {
		// The first two branches store this non-null bundle on the fragment. The last branch
		// passes the fragment's own arguments, which may be null, into the intent.
		val arguments = if (fragment.getArguments() != null) fragment.getArguments() else Bundle()

		// Compares javaClass by identity, so an instance of a subclass of these hosts does not
		// match.
		if ((parentActivity.javaClass === ApplicationActivity::class.java) || (parentActivity.javaClass === SupportApplicationActivity::class.java)) {
			fragment.setArguments(arguments)
			val current = (parentActivity as ApplicationActivity).getCurrentFragment()
			// Fullscreen and regular fragments are hosted by separate activities
			if (current != null && (current is FullscreenFragment) != (fragment is FullscreenFragment)) {
				// The same replace step as the last branch, applied to this host before the new
				// one starts.
				if (!newStack) {
					val activity = parentActivity as AppCompatActivity
					if (activity.supportFragmentManager.backStackEntryCount == 0) {
						parentActivity.finish()
					} else {
						activity.supportFragmentManager.popBackStack()
					}
				}
				startFragmentActivity(parentActivity, fragment)
			} else {
				// The runner carries the request code and newStack for the in-place transaction.
				val runner = ActivityActionRunner(parentActivity, fragment, requestCode, newStack)
				// When the host reports it cannot run transitions, the runner is queued on its
				// pendingTransitions instead of running now.
				if (!parentActivity.canRunTransitions) {
					parentActivity.pendingTransitions.add(runner)
				} else {
					runner.invoke()
				}
			}
		} else if ((parentActivity.javaClass === SimpleApplicationActivity::class.java) || (parentActivity.javaClass === SupportSimpleApplicationActivity::class.java)) {
			// The simple hosts receive only the fragment and newStack, so the request code is
			// dropped here.
			fragment.setArguments(arguments)
			(parentActivity as SimpleApplicationActivity).showFragment(fragment, newStack)
		} else {
			// An activity of any other class cannot show the fragment itself, so it always starts
			// a host activity. With newStack false it first pops one entry or finishes itself.
			if (!newStack) {
				val activity = parentActivity as AppCompatActivity
				if (activity.supportFragmentManager.backStackEntryCount == 0) {
					parentActivity.finish()
				} else {
					activity.supportFragmentManager.popBackStack()
				}
			}
			// Runs after the finish or pop, so the new host is started from an activity that may
			// already be finishing.
			startFragmentActivity(parentActivity, fragment)
		}
	}

	/**
	 * A null error, or one that isCanDisplay rejects, shows nothing. Special errors get their own
	 * dialog. Anything else becomes a long toast of firstErrorText, with any "^" left in place,
	 * unlike the dialog path.
	 */
	fun showActivityError(activity: FragmentActivity, error: TaborError?) {
		if (error != null && error.isCanDisplay()) {
			if (!handleSpecialError(activity, error)) {
				showActivityToast(activity, error.firstErrorText)
			}
		}
	}

	/**
	 * A fragment without an activity shows nothing, so requireActivity below cannot throw.
	 */
	fun showFragmentError(fragment: Fragment, error: TaborError?) {
		if (fragment.getActivity() != null) {
			val activity = fragment.requireActivity()
			showActivityError(activity, error)
		}
	}

	/**
	 * The dialog counterpart of showActivityError. It uses the same filters, but the text goes
	 * through showErrorText, which strips a leading "^".
	 */
	fun showActivityErrorText(activity: Activity, error: TaborError?) {
		if (error != null && error.isCanDisplay()) {
			if (!handleSpecialError(activity, error)) {
				showErrorText(activity, error.firstErrorText)
			}
		}
	}

	fun showFragmentErrorText(fragment: Fragment, error: TaborError?) {
		if (fragment.getActivity() != null) {
			val activity = fragment.requireActivity()
			showActivityErrorText(activity, error)
		}
	}

	/**
	 * Returns true for an error that carries code 50, meaning it has been dealt with. The
	 * RemoveProfileDialog is shown only from a FragmentActivity, yet the result is true anyway, so
	 * a plain Activity then shows nothing for that error.
	 */
	fun handleSpecialError(activity: Activity, error: TaborError): Boolean {
		if (error.hasError(50)) {
			if (activity is FragmentActivity) {
				val dialog = RemoveProfileDialog()
				dialog.showSafely(activity.supportFragmentManager, null)
			}
			return true
		}
		return false
	}

	/**
	 * Starts a new host for the fragment. Only its class and arguments travel in the intent, and
	 * the host creates its own instance, so any state set on this instance besides its arguments
	 * is lost. authState 1 picks ApplicationActivity and passes the fullscreen flag; any other
	 * value picks SimpleApplicationActivity, which gets no fullscreen extra.
	 */
	fun startFragmentActivity(parentActivity: Activity, fragment: Fragment) {
		val repository = ServiceLocator.getService(
			UiModeRepository::class.java
		)
		// authState is read on each call, so the host class can change between two calls.
		if (repository.authState == 1) {
			val intent = Intent(parentActivity, ApplicationActivity::class.java)
			// A class and a Bundle are both values the intent can carry. A null bundle is stored
			// as a null extra.
			intent.putExtra("FRAGMENT_CLASS_EXTRA", fragment.javaClass)
			intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragment.getArguments())
			intent.putExtra("FULLSCREEN_EXTRA", fragment is FullscreenFragment)
			parentActivity.startActivity(intent)
		} else {
			// This host gets no FULLSCREEN_EXTRA, so a FullscreenFragment here is treated like any
			// other.
			val intent = Intent(parentActivity, SimpleApplicationActivity::class.java)
			intent.putExtra("FRAGMENT_CLASS_EXTRA", fragment.javaClass)
			intent.putExtra("FRAGMENT_BUNDLE_EXTRA", fragment.getArguments())
			parentActivity.startActivity(intent)
		}
	}

	fun openBlacklist(activity: Activity) {
		openFragment(activity, IgnoredFriendsListFragment())
	}

	/**
	 * Needs an AppCompatActivity for its lifecycleScope; any other activity gets nothing, and
	 * onComplete is not called either. The support check runs first. When support is available the
	 * support chat opens, otherwise the FAQ sections do. onComplete runs after either choice, so
	 * it fires later than this method returns.
	 */
	fun openFaqSections(activity: Activity, onComplete: (() -> Unit)?) {
		val appCompatActivity = activity as? AppCompatActivity ?: return
		appCompatActivity.lifecycleScope.launch {
			// The check runs inside the coroutine, so a cancelled scope (a destroyed activity)
			// opens nothing and skips onComplete.
			if (ServiceLocator.getService(SupportRepository::class.java).checkSupportAvailable()) {
				val asModeratorPage =
					(ServiceLocator.getService(UiModeRepository::class.java)).authState == 1
				activity.startActivity(SupportChatIntents.create(activity, asModeratorPage))
			} else {
				openFragment(activity, FaqSectionsFragment())
			}
			// Runs after the screen was started, not after it was closed.
			onComplete?.invoke()
		}
	}

	fun openFaqScreen(activity: Activity, title: String, sectionId: Int) {
		val bundle = Bundle()
		bundle.putInt("FAQ_ID_EXTRA", sectionId)
		bundle.putString("FAQ_TITLE_EXTRA", title)
		val fragment = FaqFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	fun openSectionScreen(activity: Activity, title: String?, sectionId: Int) {
		val bundle = Bundle()
		bundle.putInt("SECTION_ID_EXTRA", sectionId)
		bundle.putString("SECTION_TITLE_EXTRA", title)
		val fragment = FaqSectionFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * The section comes from LanguageInfo.rulesId, so the rules shown depend on that value, and
	 * the title comes from faq_rules.
	 */
	fun openRulesFaq(activity: FragmentActivity) {
		val rulesId = LanguageInfo.rulesId
		openFaqScreen(activity, activity.getString(R.string.faq_rules), rulesId)
	}

	/** The tests screen: the new tests and the passed ones. */
	fun openInterestsScreen(activity: Activity) {
		openFragment(activity, TestsFragment())
	}

	fun openFeedbackScreen(activity: Activity) {
		val fragment = ServiceTelreTecFragment()
		fragment.setArguments(bundleOf("FORCE_INFO" to false))
		openFragment(activity, fragment)
	}

	fun openGuestsScreen(activity: Activity) {
		openFragment(activity, GuestsFragment())
	}

	fun openTestScreen(activity: FragmentActivity, testId: Long, requestCode: Int) {
		val bundle = Bundle()
		bundle.putLong("TEST_ID_ARG", testId)
		val fragment = TestQuestionFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment, requestCode)
	}

	/**
	 * The same BaseFeedsFragment serves favourite posts and interest themes. FRAGMENT_TYPE_ARG is
	 * the string that tells them apart.
	 */
	fun openFavoritePosts(activity: Activity) {
		val bundle = Bundle()
		bundle.putString("FRAGMENT_TYPE_ARG", "FAVORITE_POSTS")
		val fragment = BaseFeedsFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * Besides the id and name, the type string THEME selects the interest-feed mode.
	 */
	fun openThemeScreen(activity: FragmentActivity, interestId: Int, interestName: String) {
		val bundle = Bundle()
		bundle.putInt("INTEREST_ID_ARG", interestId)
		bundle.putString("INTEREST_NAME_ARG", interestName)
		bundle.putString("FRAGMENT_TYPE_ARG", "THEME")
		val fragment = BaseFeedsFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * The metric event is sent before the screen opens, even if the opening then fails. The album
	 * fragment is created with its no-argument constructor, and IS_RULES_ARG true is stored beside
	 * the album id.
	 */
	fun openPhotoAddPopup(activity: Activity, albumId: Long) {
		// Both openAddPhotos and openProfilePhotosWithAddDialog come here with albumId 0.
		ServiceLocator.getService(MetricaRepository::class.java).photosAddPopup()
		val fragment = PhotoAlbumFragment()
		fragment.setArguments(bundleOf("ALBUM_ID_ARG" to albumId, "IS_RULES_ARG" to true))
		openFragment(activity, fragment)
	}

	fun openUserPhotos(activity: FragmentActivity, userId: Long) {
		openFragment(activity, AlbumsFragment.newInstance(userId))
	}

	/**
	 * Despite the parameter name, the gift store opens for userId, with the caller's request code.
	 */
	fun openUserScreen(fragment: FragmentActivity, userId: Long, requestCode: Int) {
		val bundle = Bundle()
		bundle.putLong("USER_ID_EXTRA", userId)
		val userFragment = GiftStoreFragment()
		userFragment.setArguments(bundle)
		openFragment(fragment, userFragment, requestCode)
	}

	/**
	 * Stores the category's ordinal, so the number sent depends on the declaration order of
	 * TopCategory's constants.
	 */
	fun openTopListPosition(activity: Activity, category: TopCategory) {
		val bundle = Bundle()
		bundle.putInt("POS_EXTRA", category.ordinal)
		val fragment = TopListFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	fun openTopList(activity: Activity) {
		openFragment(activity, TopListFragment())
	}

	/**
	 * Picks one of two screens at random, but only for a profile that has an avatar. Example:
	 * nextBoolean true with a non-empty avatar opens the top list; an empty avatar always opens
	 * the owner's profile.
	 */
	fun openVipLink(activity: Activity) {
		val profile = profileRepository.getCurrentProfile()
		val random = Random.nextBoolean()

		// Random.nextBoolean gives each branch about half of the calls when the avatar is set.
		if (random && !profile.profileInfo.avatar.isEmpty()) {
			openTopList(activity)
		} else {
			openProfileInfo(activity, profile.id, true)
		}
	}

	/**
	 * Goes straight to InputMessageApplicationActivity and bypasses openFragment, so the post
	 * screen is hosted there whatever the current activity is.
	 */
	fun openPostComments(activity: Activity, postId: Long) {
		val bundle = Bundle()
		bundle.putLong("POST_ID_EXTRA", postId)
		val intent = Intent(activity, InputMessageApplicationActivity::class.java)
		intent.putExtra("FRAGMENT_CLASS_EXTRA", PostFragment::class.java)
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		activity.startActivity(intent)
	}

	/**
	 * Same host and fragment as openPostComments, plus a preview. The caller's activity gets the
	 * result for requestCode.
	 */
	fun openPostPreviewForResult(
		activity: FragmentActivity,
		requestCode: Int,
		postId: Long,
		preview: FeedShortContentObject?
	) {
		val bundle = Bundle()
		bundle.putLong("POST_ID_EXTRA", postId)
		// The preview may be null; putParcelable stores a null under the key.
		bundle.putParcelable("POST_PREVIEW_EXTRA", preview)
		val intent = Intent(activity, InputMessageApplicationActivity::class.java)
		intent.putExtra("FRAGMENT_CLASS_EXTRA", PostFragment::class.java)
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		activity.startActivityForResult(intent, requestCode)
	}

	/**
	 * Takes a plain Context, so it can also be called from code that holds no Activity.
	 */
	fun startVideoCall(context: Context, profileId: Long, callOnCreate: Boolean) {
		val intent = Intent(context, WebRTCCallActivity::class.java)
		intent.putExtra("PROFILE_ID_EXTRA", profileId)
		intent.putExtra("START_CALL_ON_CREATE_EXTRA", callOnCreate)
		// NEW_TASK is what lets startActivity work from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	fun openProfileStatus(activity: FragmentActivity, profileId: Long) {
		val bundle = Bundle()
		bundle.putLong("extra.PROFILE_ID", profileId)
		val fragment = ProfileStatusFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * Gives each registration attempt an id before registration opens. A new id is made only while
	 * the saved stage is 0 and either no id exists or the saved screen variant differs from the
	 * requested one. Example: a saved attempt with variant X at stage 0, called with Y, stores a
	 * new UUID with Y. At any later stage the saved attempt is kept even for another variant.
	 */
	fun openRegistrationFlow(activity: Activity, variant: AuthScreenVariant) {
		val sharedDataService: SharedDataService = ServiceLocator.getService(SharedDataService::class.java)
		var savedData = sharedDataService.loadData(RegistrationStageData::class.java)
		if (savedData == null) {
			savedData = RegistrationStageData()
		}

		// No attempt id at all always means a new attempt. The second condition reduces to "the
		// variant changed".
		val shouldStartNewAttempt = if (savedData.registrationAttemptId == null) {
			true
		} else {
			savedData.registrationAttemptId != null && savedData.authorizationScreenVariant != variant.value
		}

		// Later stages keep the attempt unchanged, whatever variant is requested.
		if (savedData.registrationStage == 0 && shouldStartNewAttempt) {
			val previousRegistrationAttemptId = savedData.registrationAttemptId
			val previousVariant = savedData.authorizationScreenVariant
			// A random UUID string, so each new attempt gets its own id.
			val newId = UUID.randomUUID().toString()
			savedData.registrationAttemptId = newId
			savedData.authorizationScreenVariant = variant.value
			// Saved before the screen opens, so the registration screen can read the new attempt.
			sharedDataService.saveData(RegistrationStageData::class.java, savedData)

			try {
				openRegistration(activity)
			} catch (e: RuntimeException) {
				// Restore the previous attempt if this one is still the saved one
				val savedAfter = sharedDataService.loadData(RegistrationStageData::class.java)
				if (savedAfter != null && savedAfter.registrationAttemptId == newId) {
					savedAfter.registrationAttemptId = previousRegistrationAttemptId
					savedAfter.authorizationScreenVariant = previousVariant
					sharedDataService.saveData(RegistrationStageData::class.java, savedAfter)
				}

				// The exception is rethrown after the rollback, so the caller still sees the
				// failure.
				throw e
			}
		} else {
			// An existing attempt is reused as saved, with nothing written.
			openRegistration(activity)
		}
	}

	/**
	 * Both flags are always true from this entry point.
	 */
	fun openBlockedProfile(activity: Activity, blockerInfo: Bundle?) {
		val intent = Intent(activity, BlockedProfileActivity::class.java)
		intent.putExtra("UNLOCK_DISABLED_EXTRA", true)
		intent.putExtra("CRIMINAL_NOTIFICATION_EXTRA", true)
		// blockerInfo may be null, and it travels under the authorization_analytics_error key.
		intent.putExtra("authorization_analytics_error", blockerInfo)
		activity.startActivity(intent)
	}

	/**
	 * Opens the viewer in InputMessageApplicationActivity. With a launcher the result comes back
	 * through it; without one the start expects no result.
	 */
	fun openPhotoViewer(
		activity: Activity,
		initialProfileId: Long,
		initialPhotoId: Long,
		initialAlbumId: Long,
		initialPosition: Int,
		initialPassword: String?,
		launcher: ActivityResultLauncher<Intent>? = null,
		expandComments: Boolean = false
	) {
		val bundle = Bundle()
		bundle.putLong("INITIAL_PROFILE_ID_ARG", initialProfileId)
		bundle.putLong("INITIAL_PHOTO_ID_ARG", initialPhotoId)
		bundle.putLong("INITIAL_ALBUM_ID_ARG", initialAlbumId)
		bundle.putInt("INITIAL_POSITION_ARG", initialPosition)
		// The password key is absent, not null, when no password is given.
		if (initialPassword != null) {
			bundle.putString("INITIAL_PASSWORD_ARG", initialPassword)
		}
		bundle.putBoolean("EXPAND_COMMENTS_ARG", expandComments)
		val intent = Intent(activity, InputMessageApplicationActivity::class.java)
		intent.putExtra("FRAGMENT_CLASS_EXTRA", PhotoViewerFragment::class.java)
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		// The launcher must be registered by its owner; this method only launches it.
		if (launcher == null) {
			activity.startActivity(intent)
		} else {
			launcher.launch(intent)
		}
	}

	/**
	 * Always starts ApplicationActivity directly and skips openFragment and the authState check.
	 * The fragment bundle stays empty. The analytics source and a session id made fresh on each
	 * call travel as intent extras.
	 */
	fun openRefillScreen(activity: Activity, source: String?) {
		val bundle = Bundle()
		val intent = Intent(activity, ApplicationActivity::class.java)
		intent.putExtra("FRAGMENT_CLASS_EXTRA", RefillFragment::class.java)
		intent.putExtra("refill_analytics_source", source)
		// Each call gets a new random UUID, so two openings never share a session id.
		intent.putExtra("refill_analytics_session", UUID.randomUUID().toString())
		intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
		activity.startActivity(intent)
	}

	fun openVelsaVikScreen(activity: Activity) {
		openFragment(activity, VelsaVikFragment())
	}

	fun openVelsaVikCity(activity: Activity) {
		val bundle = Bundle()
		bundle.putString("AUTO_OPEN_TAB_EXTRA", "CITY_TAB")
		val fragment = VelsaVikFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	fun openVelsaVikCountry(activity: Activity) {
		val bundle = Bundle()
		bundle.putString("AUTO_OPEN_TAB_EXTRA", "COUNTRY_TAB")
		val fragment = VelsaVikFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * Chooses the profile-raising screen from a fresh billing state. It does nothing when the
	 * activity is not a ComponentActivity, and exceptions are only printed. It has no isLoading
	 * guard, so every call runs its own check.
	 */
	fun openProfileUp(activity: Activity) {
		val scope = activity as? ComponentActivity ?: return

		// The work runs inside whenStateAtLeast(RESUMED), so the refresh and the screen start wait
		// until the activity is resumed, and they are cancelled along with the lifecycleScope.
		scope.lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
			exception.printStackTrace()
		}) {
			(activity as LifecycleOwner).lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
				val repository = ServiceLocator.getService(
					CloudsBillingRepository::class.java
				)
				// A suspend call. The decision below uses its top entry, not the cached profile.
				val state = repository.refreshSubscriptions()
				val profile = state.top
				// Not available opens the standalone ProfileUp activity. Available but inactive
				// opens the ProfileUpFragment purchase activity. Active opens the settings without the
				// connected message.
				if (!profile.isServiceAvailable) {
					activity.startActivity(Intent(activity, ServiceProfileUpMainActivity::class.java))
				} else {
					if (!profile.isSubscriptionActive()) {
						activity.startActivity(Intent(activity, ProfileUpFragment::class.java))
					} else {
						// ARG_SHOW_CONNECTED_MESSAGE false, because the subscription was already
						// active and was not just bought.
						val fragment = ProfileUpSettingsFragment()
						val params = Bundle()
						params.putBoolean("ARG_SHOW_CONNECTED_MESSAGE", false)
						fragment.setArguments(params)
						openFragment(activity, fragment)
					}
				}
			}
		}
	}

	fun openSettings(activity: Activity) {
		activity.startActivity(Intent(activity, SettingsMainActivity::class.java))
	}

	fun openSupportScreen(activity: Activity) {
		openFragment(activity, SupportFragment())
	}

	fun openCompliments(activity: Activity) {
		openFragment(activity, AgreementFragment())
	}

	/**
	 * The screen is tracked before the fragment opens, so it counts even when opening is deferred.
	 */
	fun openSearchScreen(activity: Activity) {
		ServiceLocator.getService(ScreenTracker::class.java).track(ScreenTracker.Screen.Search)
		openFragment(activity, SearchFragment())
	}

	/**
	 * Opens the gift store with request code 44. The user id is stored only when given.
	 */
	fun openGiftsScreen(activity: FragmentActivity, userId: Long?) {
		val bundle = Bundle()
		if (userId != null) {
			bundle.putLong("USER_ID_EXTRA", userId)
		}
		val fragment = GiftStoreFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment, 44)
	}

	/**
	 * Keeps payment screens from piling up. Only an ApplicationActivity whose current fragment is
	 * already a payment screen returns early; any other activity always opens a new one.
	 */
	fun openCloudsPayment(activity: FragmentActivity, target: CloudPaymentTarget, uiConfig: CloudPaymentUiConfig) {
		val current = (activity as? ApplicationActivity)?.getCurrentFragment()
		if (current is CloudPaymentFragment) return

		val fragment = CloudPaymentFragment()
		// bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable, and
		// throws IllegalArgumentException for any other type of target or uiConfig.
		fragment.setArguments(
			bundleOf(
				"CLOUDS_PAYMENT_TARGET" to target,
				"CLOUDS_PAYMENT_UI_CONFIG" to uiConfig,
			)
		)
		openFragment(activity, fragment)
	}

	fun openFriendsScreen(activity: Activity, userId: String?) {
		openFragment(activity, FriendsFragment())
	}

	/** The friend requests that the owner sent. */
	fun openOutFriends(activity: Activity) {
		openFragment(activity, OutFriendsListFragment())
	}

	fun openBlockedUsers(activity: FragmentActivity) {
		openFragment(activity, NewCouplesFragment())
	}

	fun openEvents(activity: Activity) {
		openFragment(activity, EventsFragment())
	}

	/**
	 * authState 1 opens the chat with the moderator id read from a string resource; any other
	 * state opens the blacklist.
	 */
	fun openModeratorChat(activity: Activity) {
		if (ServiceLocator.getService(UiModeRepository::class.java).authState == 1) {
			val moderatorId = activity.getString(R.string.faq_moderator_id)
			// toLong throws NumberFormatException if the faq_moderator_id resource is not a plain
			// number.
			openInputMessage(activity, moderatorId.toLong())
		} else {
			openBlacklist(activity)
		}
	}

	fun openUserGifts(activity: Activity, userId: Long) {
		val bundle = Bundle()
		bundle.putLong("USER_ID_ARG", userId)
		val fragment = UserGiftsFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	/**
	 * Opens with request code 77. The user id and the text resource are stored only when given, so
	 * each key is either present or absent.
	 */
	fun openSendGift(activity: FragmentActivity, gift: ShopItemData, userId: Long?, addRecipientText: Int?) {
		val bundle = Bundle()
		bundle.putParcelable("GIFT_EXTRA", gift)
		if (userId != null) {
			bundle.putLong("USER_ID_EXTRA", userId)
		}
		if (addRecipientText != null) {
			bundle.putInt("ADD_RECIPIENT_TEXT_EXTRA", addRecipientText)
		}
		val fragment = SendGiftFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment, 77)
	}

	fun openUserList(activity: Activity, userId: Long) {
		val bundle = Bundle()
		bundle.putLong("USER_ID_ARG", userId)
		val fragment = UserFeedsFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment)
	}

	fun openRating(activity: Activity) {
		openFragment(activity, RatingFragment())
	}

	/**
	 * Started through the fragment, so the result comes back to that fragment and not to its
	 * activity.
	 */
	fun openCreatePost(fragment: Fragment, requestCode: Int) {
		fragment.startActivityForResult(Intent(fragment.context, CreatePostActivity::class.java), requestCode)
	}

	/**
	 * The only open method here, so a subclass may show the menu in another way.
	 */
	open fun openMenu(activity: FragmentActivity) {
		openFragment(activity, MenuBarFragment())
	}

	fun openServices(activity: Activity) {
		openFragment(activity, ServicesMainFragment())
	}

	fun openNotifications(activity: Activity) {
		openFragment(activity, NotificationsFragment())
	}

	/**
	 * userId must be non-null: the !! throws NullPointerException for null, before any screen
	 * opens. openHowToDialog has the same requirement.
	 */
	fun openGame(activity: FragmentActivity, showHowToDialog: Boolean, userId: Long?, requestCode: Int) {
		val bundle = Bundle()
		bundle.putBoolean("SHOW_HOW_TO_DIALOG_AT_START", showHowToDialog)
		bundle.putLong("USER_ID_EXTRA", userId!!)
		val fragment = GiftStoreFragment()
		fragment.setArguments(bundle)
		openFragment(activity, fragment, requestCode)
	}

	fun openFeed(activity: Activity) {
		openFragment(activity, FeedFragment())
	}

	/** Opens fragment as the next screen, in the current host when it can show it. */
	fun openScreen(activity: Activity, fragment: Fragment) {
		openFragment(activity, fragment)
	}

	/** The gifts of the user profileId: the links to a user's gifts and to the owner's own. */
	fun openUserProfileScreen(activity: Activity, profileId: Long) {
		openUserGifts(activity, profileId)
	}

	/** The owner's profile, as the profile link opens it. */
	fun openOwnProfileVip(activity: Activity) {
		openOwnProfile(activity)
	}

	/** The quick-sympathy service screen with its description shown first. */
	fun openForcedInfo(activity: Activity) {
		val fragment = ServiceTelreTecFragment()
		fragment.setArguments(bundleOf("FORCE_INFO" to true))
		openFragment(activity, fragment)
	}

	/** The invisibility service screen. */
	fun openVisitorsScreen(activity: Activity) {
		openFragment(activity, ServiceInvisibleFragment())
	}

	/** The "write me" service, which lets anyone write to the owner. */
	fun openHelpScreen(activity: Activity) {
		activity.startActivity(Intent(activity, ServiceWriteMeActivity::class.java))
	}

	/** Raising the profile in search: the check of openProfileUp decides which screen opens. */
	fun startProfileUpCheck(activity: Activity) {
		openProfileUp(activity)
	}

	/** The hearts that the user userId offered. */
	fun openUserFavorites(activity: Activity, userId: Long) {
		val fragment = HeartOfferedFragment()
		fragment.setArguments(bundleOf("profile_id" to userId))
		openFragment(activity, fragment)
	}

	fun openFeedScreen(activity: Activity) {
		openFeed(activity)
	}

	fun openContactsScreen(activity: Activity) {
		openGuestsScreen(activity)
	}

	/**
	 * The form of a new photo album (title, status, password), whose input goes out as the
	 * ADD_ALBUM_REQUEST_KEY result; nothing is shown once the state is saved.
	 */
	fun tryShowPhotoAddAlbumDialog(manager: FragmentManager) {
		AlbumInfoDialog.create("ADD_ALBUM_REQUEST_KEY", "", PhotoAlbumStatus.Public, null, false).showIfNotStateSaved(manager, null)
	}

	/** A bought store item opened again to be sent as a gift. A null item opens nothing. */
	fun openShopItem(activity: FragmentActivity, item: ShopItemData?) {
		if (item != null) {
			openSendGift(activity, item, null, null)
		}
	}

	/**
	 * This and the next two aliases take the dialog path, with a leading "^" stripped.
	 */
	fun showError(fragment: Fragment, error: TaborError?) = showFragmentErrorText(fragment, error)

	fun showTaborError(activity: Activity, error: TaborError?) = showActivityErrorText(activity, error)

	fun handleError(activity: Activity, error: TaborError?) = showActivityErrorText(activity, error)

	/**
	 * Unlike the aliases above, this one takes the toast path.
	 */
	fun showErrorToast(error: TaborError?, fragment: Fragment) = showFragmentError(fragment, error)

	/** A short message as a toast; withLongDuration picks the long toast. */
	fun showInfoToast(message: String, fragment: Fragment, withLongDuration: Boolean) {
		// A detached fragment gets no toast.
		val context = fragment.context ?: return
		val toastBuilder = TaborToastBuilder(context).setText(message)
		if (withLongDuration) toastBuilder.setLongDuration() else toastBuilder.setShortDuration()
		toastBuilder.build().show()
	}

	/**
	 * Buying VIP from a screen about another user (the chat with profileId): the owner's VIP
	 * purchase, as the subscribe button starts it.
	 */
	fun buyVipWithInputFragment(activity: Activity, profileId: Long, isFromSubscribeButton: Boolean) {
		openVip(activity, isFromSubscribeButton)
	}

	/** The gift store for userId, with its how-to dialog shown first when showHowToDialog. */
	fun openHowToDialog(activity: FragmentActivity, showHowToDialog: Boolean, userId: Long?, requestCode: Int) {
		openGame(activity, showHowToDialog, userId, requestCode)
	}

	fun openAgreementScreen(activity: Activity) {
		openFragment(activity, AgreementFragment())
	}

	fun openPrivacyPolicy(activity: Activity) {
		openFragment(activity, PrivacyPolicyFragment())
	}

	/** The calls screen that the caller made, in the main activity's content. */
	fun openCallsPager(activity: Activity, fragment: Fragment) {
		openFragment(activity, fragment)
	}

	/** After the removed profile is restored, the app starts again on the main screen. */
	fun openLeftScreen(activity: Activity) {
		openMainScreenClearTask(activity)
	}

	/** The reasons to complain about the post shown by fragment; the answer comes back as a fragment result. */
	fun openPostComplaint(fragment: Fragment, postId: Long) {
		// parentFragmentManager throws IllegalStateException on a fragment that is not added, so
		// nothing is shown then.
		if (fragment.isAdded) {
			ComplaintReasonDialog().setRequestKeyAndShow(fragment.parentFragmentManager, "COMPLAINT_REQUEST_KEY")
		}
	}

	fun openFeedPost(activity: FragmentActivity, requestCode: Int, postId: Long, preview: FeedShortContentObject?) {
		openPostPreviewForResult(activity, requestCode, postId, preview)
	}

	/** Sending the bought item to userId. */
	fun openPurchase(fragment: Fragment, item: ShopItemData, userId: Long?) {
		openSendGift(fragment.requireActivity(), item, userId, null)
	}

	fun openGiftShop(fragment: Fragment, userId: Long?) {
		openGiftsScreen(fragment.requireActivity(), userId)
	}

	/** The help sections, where the store's questions are answered. */
	fun openShopInfo(fragment: Fragment) {
		openFaqSections(fragment.requireActivity(), null)
	}

	fun openGiftDetails(activity: Activity, fragment: UserGiftFragment) {
		openFragment(activity, fragment)
	}

	fun openFavoritesList(activity: Activity) {
		openFeedbackScreen(activity)
	}

	fun openMapScreen(activity: Activity) {
		openFragment(activity, AgreementFragment())
	}

	/** The owner's photos with the add-photo prompt. */
	fun openProfilePhotosWithAddDialog(activity: Activity) {
		openPhotoAddPopup(activity, 0L)
	}

	fun openAddPhotos(activity: Activity) {
		openPhotoAddPopup(activity, 0L)
	}

	fun openPhotoEdit(activity: Activity, fragment: EditPhotoFragment) {
		openFragment(activity, fragment)
	}

	fun openSupport(activity: Activity) {
		openSupportScreen(activity)
	}

	/** A test of the tests screen's list; its result goes back to that screen (request 22), as from the passed ones. */
	fun openTest(activity: FragmentActivity, testId: Long) {
		openTestScreen(activity, testId, 22)
	}

	/** The rules that photos must follow. */
	fun openPhotoRules(activity: FragmentActivity) {
		openRulesFaq(activity)
	}

	/**
	 * The photo viewer at the photo an event is about; showPhotoComments opens it with the comments
	 * expanded.
	 */
	fun openProfile(
		activity: Activity,
		profileId: Long,
		photoId: Long,
		albumId: Long,
		position: Int,
		password: String?,
		showPhotoComments: Boolean = false
	) {
		openPhotoViewer(activity, profileId, photoId, albumId, position, password, null, showPhotoComments)
	}
}
