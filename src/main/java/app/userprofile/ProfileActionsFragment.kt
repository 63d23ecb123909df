package app.userprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.ads.NativeAdClickListener
import app.ads.NativeAdLoadListener
import app.ads.NativeAdShowListener
import app.ads.nativead.NativeAdsRepository
import app.application.ApplicationFragment
import app.compose.composeView
import app.links.ServiceDelegate
import app.bridge.ProfileIdSupplier
import app.profile.plates.ResultCallback
import app.state.mutableUIState
import account.TransitionManager
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.utils.MetricaRepository

class ProfileActionsFragment :
    ApplicationFragment(),
    NativeAdLoadListener,
    NativeAdShowListener,
    NativeAdClickListener {
    //region Args

    val userId: Long by lazy(ProfileIdSupplier(2, this))

    //endregion

    //region Presenter

    val viewModel by viewModels<UserProfileViewModel> {
        UserProfileViewModelFactory(userId)
    }

    //endregion

    //region DI

    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private val presenter: EventsPresenter by ServiceDelegate(EventsPresenter::class.java)

    //endregion

    fun withProfileData(action: (profileData: ProfileData) -> Unit) {
        // Runs the action only once profile data is loaded; otherwise shows a generic error.
        // requireActivity throws if the fragment is detached.
        viewModel.profileData?.let(action) ?: transition.showErrorRes(
            requireActivity(),
            R.string.unknown_error
        )
    }

    val loading = mutableUIState(false)

    private val statusCommentsRepository: StatusCommentsRepository by ServiceDelegate(StatusCommentsRepository::class.java)

    val status = mutableUIState<String?>(null)

    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    val ads: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var needRefreshPartner = false

        // Only one request code matches per call. Results with a null intent or a non-OK code are
        // ignored, with no toast and no reload.
        if (resultCode == Activity.RESULT_OK && requestCode == STORE_CODE && data != null) {
            data.getBooleanExtra(GIFT_IS_SEND_EXTRA, false)
            Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
            needRefreshPartner = true
        }

        // This request code only shows the toast; unlike the store and heart results, it does not
        // reload the profile.
        if (resultCode == Activity.RESULT_OK && requestCode == USER_PROFILE_FRAGMENT && data != null) {
            data.getBooleanExtra(GIFT_IS_SEND_EXTRA, false)
            Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
        }


        if (resultCode == Activity.RESULT_OK && requestCode == RESET_HEART_REQUEST_CODE && data != null) {
            data.getBooleanExtra(EXTRA_HEART_IS_FREE, false)
            Toast.makeText(requireContext(), R.string.user_profile_your_heart_is_free_again, Toast.LENGTH_SHORT).show()
            needRefreshPartner = true
        }

        // Reloads at most once per result.
        if (needRefreshPartner) {
            viewModel.onAction(UserProfileViewModel.UserProfileAction.ReloadProfile)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key gets this profile's userId appended after the trailing space in the constant,
        // for example "USER_COMPLAINT_REQUEST_KEY 42", so a result only reaches the fragment
        // showing that user. The sender must build the same key.
        setFragmentResultListener(
            USER_COMPLAINT_REQUEST_KEY + userId,
            ResultCallback(this)
        )
        setFragmentResultListener(
            USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY + userId,
            ComplaintResultListener(this)
        )
        setFragmentResultListener(
            USER_IGNORE_AND_COMPLAINT_REQUEST_KEY + userId,
            ComplaintFlagResultListener(this)
        )
        setFragmentResultListener(
            OPEN_NO_PHOTOS_REQUEST_KEY + userId,
            AddPhotoResultListener(this)
        )
    }

    //region Layout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            UserProfileScreen(this@ProfileActionsFragment)
        }
    }

    //endregion

    //region Actions

    override fun onResume() {
        super.onResume()

        // Получаем результат из хранилища и обновляем статус
        if (viewModel.statusUpdated) {
            // Reading and then clearing the shared value means a status is applied only once. A
            // null value leaves the current status unchanged.
            val statusText = statusCommentsRepository.statusText
            statusCommentsRepository.statusText = null
            if (statusText != null) {
                status.value = statusText
            }
        }

        // Dispatched after any pending status is applied.
        viewModel.onAction(UserProfileViewModel.UserProfileAction.Resumed)
    }

    //endregion

    //region Actions
    sealed interface Action {
        data class OpenPartner(val partnerId: Long, val isMy: Boolean) : Action

        data object OpenMessages : Action

        data object Close : Action

        data object Call : Action

        data object ShowAppMenu : Action

        data object ShareLink : Action

        data object CopyLink : Action

        data object CopyId : Action

        data object ProfileSettings : Action

        data object GetVip : Action

        data object OpenGifts : Action

        data object OpenSearch : Action

        data object VipSettings : Action

        data class Heart(val checkResult: OfferHeartRepository.HeartPossibilityResult) : Action

        data object AddTest : Action

        data object OpenTests : Action

        data object OpenAlbums : Action

        data object AddAlbum : Action

        data object AddAlbumRestrict : Action

        data class CheckPhotoAmount(val amount: Int) : Action

        data object AddPhoto : Action

        data class OpenPhotos(val isOwner: Boolean) : Action

        data class OpenFeeds(val isOwner: Boolean) : Action

        data class OpenFeedPost(
            val postId: Long,
            val firstImagePreview: FeedShortContentObject?,
        ) : Action

        data object CreateFeedPost : Action

        data object Like : Action

        data object SetStatus : Action

        data object OpenStatus : Action

        data object SetAvatar : Action

        /**
         * This is a plain class, not a data object, so equality is by identity: two Unspecified
         * instances never compare equal.
         */
        class Unspecified : Action

        data object OpenAvatar : Action

        data class TaborErrorToast(val error: TaborError) : Action

        data class TaborErrorDialog(val error: TaborError) : Action

        data class Message(val checkResult: ProfilesRepository.ProfileLimit) : Action

        data class OpenProfile(val userId: Long) : Action

        data object Unfriend : Action

        data object IgnoreAndComplaint : Action

        data object Unignore : Action

        data object AddGift : Action
    }

    //endregion

    private companion object {
        /**
         * Request codes 4, 5 and 7 must stay distinct, because onActivityResult routes results on
         * them.
         */
        const val STORE_CODE = 4
        const val GIFT_IS_SEND_EXTRA = "GIFT_IS_SEND_EXTRA"

        const val USER_PROFILE_FRAGMENT = 5

        const val EXTRA_HEART_IS_FREE = "EXTRA_HEART_IS_FREE"
        const val RESET_HEART_REQUEST_CODE = 7

        /**
         * The trailing space separates the key from the appended userId.
         */
        const val USER_COMPLAINT_REQUEST_KEY = "USER_COMPLAINT_REQUEST_KEY "
        const val OPEN_NO_PHOTOS_REQUEST_KEY = "OPEN_NO_PHOTOS_REQUEST_KEY "
        const val USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY = "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY "
        const val USER_IGNORE_AND_COMPLAINT_REQUEST_KEY = "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY "
    }
}
