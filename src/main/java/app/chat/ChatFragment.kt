/*
 * Hosts the chat screen in Compose and turns the chat view model's one-off events into dialogs,
 * toasts, screen transitions and the photo picker. onCreate reads the profile ID from the
 * arguments and registers the complaint result listeners. onViewCreated collects the view model's
 * actionFlow while the view is STARTED. onResume and onPause flip the view model's isActive flag,
 * and pausing also stops voice playback and cancels recording. Screens opened with request codes 3
 * and 5 report back through onActivityResult, the ideas screen reports back through inputLauncher,
 * and the secure window flag lasts from onCreate to onDestroy.
 */
package app.chat

import account.TransitionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.ads.ListenerMarker
import app.ads.nativead.NativeAdItem
import app.ads.MediaFilePicker
import app.ads.SecureFlagHelper
import app.application.ApplicationFragment
import ru.dalmenix.search2.features.chat_appearance.ChatAppearanceRepository
import app.compose.composeView
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import app.dialog.ReportDialogFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search2.activities.ideas.IdeasFragment
import app.links.ServiceDelegate
import app.links.setRequestKeyAndShow
import app.text.ui.TextUiObserver
import app.uistate.SocialEvent.AddPhotoNoFriend
import app.uistate.SocialEvent.AddPhotoNoVip
import app.uistate.SocialEvent.AddPhotoPrepared
import app.uistate.SocialEvent.AddToIgnore
import app.uistate.SocialEvent.ApiError
import app.uistate.SocialEvent.ClearChat
import app.uistate.SocialEvent.FriendshipSuccess
import app.uistate.SocialEvent.ImageError
import app.uistate.SocialEvent.LimitError
import app.uistate.SocialEvent.MaxPhotosLimit
import app.uistate.SocialEvent.NeedVipForMoreMessages
import app.uistate.SocialEvent.NotFriend
import app.uistate.SocialEvent.OpenDialog
import app.uistate.SocialEvent.OpenGiftStore
import app.uistate.SocialEvent.OpenIdeas
import app.uistate.SocialEvent.OpenUserScreen
import app.uistate.SocialEvent.RemoveFromIgnore
import app.uistate.SocialEvent.StartCall
import app.uistate.SocialEvent.VoiceError
import app.uistate.ChatInputAction
import app.uistate.SocialEvent
import app.util.ListFactory
import ru.dalmenix.search2.activities.utils.VoipCallAndroidUtils
import mint.dating.R
import ru.dalmenix.search2.activities.InputMessageApplicationActivity
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.repositories.FeedsRepository

class ChatFragment : ApplicationFragment(), SecureFlagHelper, ListenerMarker {
    /**
     * Handles most navigation, error messages and toasts in the event handler below.
     */
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /** The hub that opens a photo by its address. */
    val olderTransition: ru.dalmenix.search.services.TransitionManager by ServiceDelegate(ru.dalmenix.search.services.TransitionManager::class.java)
    val chatAppearanceRepository: ChatAppearanceRepository by ServiceDelegate(ChatAppearanceRepository::class.java)
    val feedsRepository: FeedsRepository by ServiceDelegate(FeedsRepository::class.java)
    /**
     * Read only by chatAd, which asks it for the Chat unit.
     */
    private val adsRepository: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)

    /**
     * Zero until onCreate reads PROFILE_ID_ARG. The view model factory reads this field when the
     * view model is first built, so that must not happen before onCreate.
     */
    private var profileId : Long = 0
    /**
     * Launched by the AddPhotoPrepared event with the view model's pendingCount; picked files go
     * to MediaPickedCallback with kind 0.
     */
    private val badgeCounter = MediaFilePicker(fragment = this, onFilesSelected = MediaPickedCallback(0, this))

    /**
     * Built as a field initializer because registerForActivityResult must be called before the
     * fragment is created; the ideas screen's result comes back here, not through
     * onActivityResult.
     */
    private val inputLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), InputResultCallback(this))

    /**
     * createViewModelLazy builds the view model on first access, so the profileId captured by the
     * factory is the one set at that moment.
     */
    val viewModel: ChatViewModel by createViewModelLazy(
        ChatViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory { ChatViewModel(profileId) } },
    )

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 3 matches the openUserScreen call for OpenUserScreen. On RESULT_OK it opens the VIP
        // purchase for this profile and returns without calling super.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            transition.buyVipWithInputFragment(
                requireActivity(),
                profileId,
                true,
            )
            return
        } else if(resultCode == Activity.RESULT_OK && requestCode == 5){
            if(data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true) {
                Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
            }
        }
        // Reached for every case except an OK result for code 3, including the gift branch.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //не даём экрану гаснуть, пока открыт чат
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //установим переданный ID
        profileId = arguments?.getLong("PROFILE_ID_ARG") ?: 0L

        // Each listener is tied to this fragment's lifecycle. The keys must match the ones the
        // dialogs are shown with; for example, the ignore-and-complain key is the one used in the
        // AddToIgnore handler.
        parentFragmentManager.setFragmentResultListener("USER_COMPLAINT_REQUEST_KEY", this, ComplaintResultListener(this, false))
        parentFragmentManager.setFragmentResultListener("USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY", this, ComplaintResultListener(this, true))
        parentFragmentManager.setFragmentResultListener("USER_IGNORE_AND_COMPLAINT_REQUEST_KEY", this, IgnoreComplaintResultListener(this))

        // The chat's window is secure while the screen exists: no screenshots or recordings.
        enableSecureFlag()
    }

    /**
     * The whole screen is the Compose ChatScreen, which receives this fragment so it can reach the
     * view model and chatAd.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            ChatScreen(this)
        }
    }

    /** An advertisement for the chat's place, when one is loaded. */
    fun chatAd(): NativeAdItem? = adsRepository.fetchAd(NativeAdsRepository.UnitType.Chat)?.toItem()

    /**
     * Clears the flag set in onCreate before the fragment finishes its own teardown.
     */
    override fun onDestroy() {
        disableSecureFlag()
        super.onDestroy()
    }

    /**
     * Marks the view model inactive for as long as the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.isActive = false

        // Cancelling the playing job stops the voice message; the played one and its position are
        // cleared only while one plays.
        viewModel.completionHandler?.cancel(null)
        if (viewModel.activePlayback.value != null) {
            viewModel.activePlayback.value = null
            viewModel.recordingEvents.intValue = 0
        }

        // Cancel recording
        viewModel.sendInputAction(ChatInputAction.CancelRecording)
    }

    /**
     * Reverses onPause's isActive change each time the screen returns to the foreground, and also
     * calls setScreenVisible with false.
     */
    override fun onResume() {
        super.onResume()
        viewModel.isActive = true
        viewModel.setScreenVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, not
        // when the fragment is.
        viewModel.alerts.observe(viewLifecycleOwner, TextUiObserver(1, this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when it
            // returns, so the handlers below run only while the fragment is attached and visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.actionFlow.collect { event ->
                when (event) {
                    is AddToIgnore -> {
                        // The moderator cannot be ignored. Its ID is a string resource converted
                        // with toLong and compared against the chat's current user ID, and a match
                        // shows an error instead of the report dialog.
                        if (viewModel.currentUserId() == getString(R.string.faq_moderator_id).toLong()) {
                            transition.showErrorRes(
                                requireActivity(),
                                mint.dating.R.string.fragment_chat_forbidden_ignore_moderator,
                            )
                        } else {
                            // The dialog is shown through parentFragmentManager only while the
                            // fragment is added. A profile or name that is null becomes an empty
                            // USERNAME_EXTRA.
                            if (isAdded) {
                                val args = Bundle()
                                args.putString(
                                    "USERNAME_EXTRA",
                                    viewModel.currentProfile().profile?.name ?: "",
                                )
                                val report = ReportDialogFragment()
                                report.arguments = args
                                // This key is the one IgnoreComplaintResultListener was registered
                                // under in onCreate, so the dialog's result reaches that listener.
                                report.setRequestKeyAndShow(
                                    parentFragmentManager,
                                    "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY",
                                )
                            }
                        }
                    }
                    is RemoveFromIgnore -> {
                        // Confirmation dialog with a title and no icon; removeFromIgnore is handed
                        // over as its callback.
                        QuestionDialogFragment.createDialog(
                            requireActivity(),
                            null,
                            getString(R.string.fragment_chat_remove_from_ignore_title),
                            null,
                            getString(R.string.areYouSureRemoveFromIgnoreConversation),
                            viewModel::removeFromIgnore,
                        )
                            .show()
                    }
                    is ClearChat -> {
                        // Same dialog pattern as removing from ignore, but with the attention
                        // picture and no title, and clearChat as its callback.
                        QuestionDialogFragment.createDialog(
                            requireActivity(),
                            R.drawable.pic_attention,
                            null,
                            null,
                            getString(R.string.areYouSureRemoveConversation),
                            viewModel::clearChat,
                        )
                            .show()
                    }
                    is StartCall -> {
                        // Starts a voice call to the chat's profile through the shared utility,
                        // passing this fragment.
                        VoipCallAndroidUtils.voipCall(this@ChatFragment, profileId)
                    }
                    is ApiError -> {
                        // An error carrying code 1003 or 1000 is dropped without a message.
                        // return@collect ends the handling of this one event only, and collection
                        // goes on with the next. An error that is null or carries neither code
                        // falls through to showFragmentErrorText.
                        for (i in ListFactory.of(1003, 1000)) {
                            if (event.error?.hasError(i) == true) {
                                return@collect
                            }
                        }
                        transition.showFragmentErrorText(this@ChatFragment, event.error)
                    }
                    is NotFriend -> {
                        // The empty text leaves the message to the dialog type. Confirming calls
                        // friendshipProfile, the same way as in the AddPhotoNoFriend branch.
                        val dialog = InfoDialogFragment.newInstance(
                            InfoDialogFragment.Type.VOICE_FRIENDSHIP,
                            "",
                        )
                        dialog.onDone = viewModel::friendshipProfile
                        dialog.show(
                            parentFragmentManager,
                            null,
                        )
                    }
                    is NeedVipForMoreMessages -> {
                        // Shown without a callback, unlike the friendship dialogs.
                        InfoDialogFragment.newInstance(
                            InfoDialogFragment.Type.NEED_VIP_FOR_MORE_MESSAGES,
                            "",
                        )
                            .show(
                                parentFragmentManager,
                                null,
                            )
                    }
                    is FriendshipSuccess -> {
                        // Confirms a friendship request with a fragment-level toast.
                        transition.showFragmentToastRes(
                            this@ChatFragment,
                            mint.dating.R.string.chat_friendship_success,
                        )
                    }
                    is LimitError -> {
                        // VIP users get a long toast stating the limit, and everyone else gets a
                        // VIP dialog with the same limit. This branch reads currentProfileInfo,
                        // while AddToIgnore reads currentProfile.
                        if (viewModel.currentProfileInfo().profile?.vip == true) {
                            val context = context
                            // The toast is skipped when the fragment has no context.
                            if (context != null) {
                                val toast = TaborToastBuilder(context)
                                toast.setLongDuration()
                                toast.setText(getString(
                                    R.string.chat_voice_recording_error_text_vip,
                                    event.limit,
                                ))
                                // Lifts the toast 69 dp from the bottom, converted to pixels and
                                // truncated. At density 2.625 this gives 181.125, which becomes
                                // 181 px.
                                toast.setBottomOffset(TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    69f,
                                    resources.displayMetrics,
                                ).toInt())
                                toast.build().show()
                            }
                        } else {
                            InfoDialogFragment.newInstance(
                                InfoDialogFragment.Type.VIP_VOICE,
                                getString(
                                    R.string.chat_voice_recording_limit_error_text,
                                    event.limit,
                                ),
                            )
                                .show(
                                    parentFragmentManager,
                                    null,
                                )
                        }
                    }
                    is AddPhotoPrepared -> if (viewModel.pendingCount > 0) {
                        // Reached only when pendingCount is above zero; a count of zero or less
                        // opens no picker.
                        badgeCounter.launchPicker(viewModel.pendingCount)
                    }
                    is MaxPhotosLimit -> {
                        // Names the photo limit in the dialog text, in the same way as the non-VIP
                        // voice branch.
                        InfoDialogFragment.newInstance(
                            InfoDialogFragment.Type.VIP_TEXT_PHOTO_LIMIT,
                            getString(
                                R.string.chat_photo_limit_error_text,
                                event.limit,
                            ),
                        )
                            .show(
                                parentFragmentManager,
                                null,
                            )
                    }
                    is AddPhotoNoFriend -> {
                        val dialog = InfoDialogFragment.newInstance(
                            InfoDialogFragment.Type.PHOTO_FRIENDSHIP,
                            "",
                        )
                        dialog.onDone = viewModel::friendshipProfile
                        dialog.show(
                            parentFragmentManager,
                            null,
                        )
                    }
                    is AddPhotoNoVip -> {
                        // Non-VIP users trying to add a photo get a fixed error text inside the
                        // VIP dialog.
                        InfoDialogFragment.newInstance(
                            InfoDialogFragment.Type.VIP_TEXT_PHOTO_NOT,
                            getString(R.string.conversation_activity_no_vip_error_text),
                        )
                            .show(
                                parentFragmentManager,
                                null,
                            )
                    }
                    is OpenUserScreen -> {
                        // Request code 3 leads back to the first branch of onActivityResult, which
                        // opens the VIP purchase on RESULT_OK.
                        transition.openUserScreen(
                            requireActivity(),
                            profileId,
                            3,
                        )
                    }
                    is OpenGiftStore -> {
                        // Request code 5 leads back to the gift branch of onActivityResult, which
                        // shows a toast when a gift was sent.
                        transition.openHowToDialog(
                            requireActivity(),
                            true,
                            profileId,
                            5,
                        )
                    }
                    // Matched as an object, not by type. requireContext cannot fail here because
                    // collection runs only while the view is STARTED.
                    VoiceError -> {
                        val toast = TaborToastBuilder(requireContext())
                        toast.setText(getString(R.string.voice_message_coudnt_load))
                        toast.build().show()
                    }
                    is ImageError -> {
                        // Shows the image error's own message text.
                        transition.showErrorText(requireActivity(), event.message)
                    }
                    is OpenDialog -> {
                        // Opens the invites screen with no profile ID.
                        transition.openInvitesScreen(requireActivity())
                    }
                    // The chat view model raises none of these; other screens handle them.
                    SocialEvent.CallPermission, SocialEvent.GiveGift, SocialEvent.OpenGiftSelect -> Unit
                    // Opens IdeasFragment inside InputMessageApplicationActivity for this profile,
                    // using the same PROFILE_ID_ARG key that onCreate reads. The result returns
                    // through inputLauncher.
                    OpenIdeas -> {
                        val activity = requireActivity()
                        val bundle = Bundle()
                        bundle.putLong("PROFILE_ID_ARG", profileId)
                        val intent = Intent(activity, InputMessageApplicationActivity::class.java)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", IdeasFragment::class.java)
                        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
                        inputLauncher.launch(intent)
                    }
                }
            }
            }
        }
    }
}
