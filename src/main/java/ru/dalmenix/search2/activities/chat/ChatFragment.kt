/*
 * Hosts the chat with one opponent profile, whose screen is Compose content (ChatScreen inside
 * FragmentLayout) backed by ChatViewModel. The view model sends ChatActionEvent values through its
 * events flow, and onActionEvent turns each one into a dialog, a toast or navigation through
 * TransitionManager. Answers from the complaint and ignore dialogs come back through fragment
 * result listeners keyed by the companion's request keys. Photo picking uses either
 * GetImageContentLauncher or a chain of legacy activity results (permission, authorization,
 * FileSystemActivity). Both paths end in viewModel.postAttachmentFiles. The view model's factory
 * reads profileId, so onCreate must set profileId from the arguments before anything touches
 * viewModel.
 */
package ru.dalmenix.search2.activities.chat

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.compose.content

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.chat.data.ChatActionEvent
import ru.dalmenix.search2.activities.chat.data.ChatInputEvent
import ru.dalmenix.search2.activities.chat.data.ChatItemMenuVO
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.permissions.ChatSdCardPermissionActivity
import ru.dalmenix.search2.activities.permissions.ChatVoicePermissionActivity
import ru.dalmenix.search2.activities.uplaod_photos.FileSystemActivity
import ru.dalmenix.search2.activities.userprofile.UserComplaintDialog
import ru.dalmenix.search2.activities.utils.VoipCallAndroidUtils
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.fragments.GetImageContentLauncher
import ru.dalmenix.search2.core_ui.fragments.NoToolbarFragment
import ru.dalmenix.search2.presentation.fragments.SecureScreen
import ru.dalmenix.search2.core_ui.fragments.getImageContentLauncherAvailable
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.utils.HapticManager
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.dialogs.IgnoreComplaintUserDialogFragment
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search2.launchAndRepeatWithViewLifecycle

class ChatFragment :
    ApplicationFragment(),
    SecureScreen,
    ComposableFragment,
    NoToolbarFragment {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Its callback only runs after images are picked, so by then viewModel exists. It feeds the
     * same postAttachmentFiles sink as the FileSystemActivity path in onActivityResult.
     */
    private val getImageContentLauncher =
        GetImageContentLauncher(null, this) { attachFiles ->
            viewModel.postAttachmentFiles(attachFiles)
        }

    /**
     * Stays 0 until onCreate reads PROFILE_ID_ARG, and also stays 0 when the arguments or the key
     * are missing.
     */
    private var profileId: Long = 0

    /**
     * The factory lambda reads profileId when it runs, not when the fragment is constructed, so
     * the first use of viewModel must come after onCreate.
     */
    private val viewModel: ChatViewModel by viewModelsFactory {
        ChatViewModel(
            requireActivity().application,
            profileId
        )
    }

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment reaches CREATED. This launcher is handed to openIdeas and
     * receives the ideas screen's answer.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // Missing extras default to id 0 and empty text. For example, id 7, text "hi" and edit
            // true produce PromptClick(7, "hi", true), and a missing edit flag produces
            // PromptClick(7, "hi", false).
            val index = activityResult.data?.getLongExtra(IDEA_RESULT_KEY_ID, 0L) ?: 0L
            val text = activityResult.data?.getStringExtra(IDEA_RESULT_KEY_TEXT) ?: ""
            if (activityResult.data?.getBooleanExtra(IDEA_RESULT_KEY_EDIT, false) == true) {
                viewModel.onInputEvent(ChatInputEvent.PromptClick(index, text, true))
                return@registerForActivityResult
            }
            viewModel.onInputEvent(ChatInputEvent.PromptClick(index, text, false))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the keep-screen-on flag to the host activity's window for as long as that window
        // shows.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        profileId = arguments?.getLong(PROFILE_ID_ARG) ?: 0
        // This is a plain complaint result. A cancel does nothing. A missing reason, or one of the
        // wrong type, also does nothing and shows no toast. Otherwise the toast is shown and the
        // complaint is posted, with a comment that may be null.
        setFragmentResultListener(USER_COMPLAINT_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean("IS_CANCELED_EXTRA", false)) return@setFragmentResultListener
            val reason = bundle.getSerializable("REASON_DATA") as? UserComplaintReason
            val comment = bundle.getString("COMMENT_DATA")
            reason?.let {
                Toast.makeText(requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                viewModel.postComplaint(it, comment)
            }
        }

        // This complaint was opened after the user chose both ignore and complaint, so a cancel
        // still ignores the user and only the complaint is dropped.
        setFragmentResultListener(USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean("IS_CANCELED_EXTRA", false)) {
                viewModel.ignoreUser()
                return@setFragmentResultListener
            }
            val reason = bundle.getSerializable("REASON_DATA") as? UserComplaintReason
            val comment = bundle.getString("COMMENT_DATA")
            reason?.let {
                Toast.makeText(requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                viewModel.ignoreUserWithComplaint(it, comment)
            }
        }

        // Ignore alone acts at once. Complaint alone opens the complaint dialog on the plain key.
        // Both together open it on the with-ignore key, so the ignore survives a cancel there.
        // Neither flag does nothing.
        setFragmentResultListener(USER_IGNORE_AND_COMPLAINT_REQUEST_KEY) { _, bundle ->
            val isIgnore = bundle.getBoolean("IGNORE_FLAG_EXTRA", false)
            val isComplaint = bundle.getBoolean("COMPLAINT_FLAG_EXTRA", false)
            when {
                isIgnore && !isComplaint -> {
                    viewModel.ignoreUser()
                }
                !isIgnore && isComplaint -> {
                    val f = UserComplaintDialog()
                    f.showWithResult(parentFragmentManager, null, USER_COMPLAINT_REQUEST_KEY)
                }
                isIgnore && isComplaint -> {
                    val f = UserComplaintDialog()
                    f.showWithResult(parentFragmentManager, null, USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY)
                }
            }
        }

        // Paired with unlockScreen in onDestroy.
        lockScreen()
    }

    /**
     * Returns false after launching the permission activity, so the caller must not start
     * recording yet. A negative request code asks Android to return no result, so the user has to
     * start recording again after granting permission.
     */
    fun checkVoiceRecordingAllowed(): Boolean {
        if (ChatVoicePermissionActivity.isAllowed(requireContext())) return true
        startActivityForResult(Intent(context, ChatVoicePermissionActivity::class.java), -1)
        return false
    }

    private fun copyMessage(text: String) {
        Clipboard(requireActivity()).putText(text)
        // Confirms the copy with a notification message once the text is on the clipboard.
        transition.openMessageNotify(requireActivity(), getString(R.string.fragment_char_message_copied))
    }

    fun goBack() {
        finish()
    }

    override fun onDestroy() {
        unlockScreen()
        super.onDestroy()
    }

    /**
     * Stops voice playback and cancels an active recording so neither carries on while the chat is
     * not visible.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        viewModel.stopVoiceIfPlaying()
        viewModel.onInputEvent(ChatInputEvent.CancelRecording)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Reloads messages on every resume, so changes made while the chat was hidden show up.
        viewModel.refreshMessages(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When an attachment has both a url and a file, the url wins. Entries with neither are
        // dropped. For example, [url, file, neither] yields two items. The file variant always
        // gets null as its third argument.
        viewModel.attachmentsLive.observe(viewLifecycleOwner) { files ->
            val photos = files.map { attachment ->
                when {
                    attachment.url != null -> {
                        FileAttachVO.FileAttachUrl(attachment.url!!, attachment.isUploading, attachment.error)
                    }
                    attachment.file != null -> {
                        val file = FileAttachVO.FileAttachUFile(attachment.file!!, attachment.isUploading, null, attachment.error)
                        file
                    }
                    else -> null
                }
            }.filterNotNull()
            viewModel.onInputEvent(ChatInputEvent.SetPhotos(photos))
        }
        // Events are collected through launchAndRepeatWithViewLifecycle, tied to
        // viewLifecycleOwner rather than to the fragment itself.
        launchAndRepeatWithViewLifecycle {
            viewModel.events.collect { event ->
                onActionEvent(event)
            }
        }
    }

    private fun onActionEvent(event: ChatActionEvent) {
        when (event) {
            is ChatActionEvent.AddToIgnore -> {
                // The moderator id is a string resource parsed as Long. Ignoring the moderator
                // shows an error, and any other opponent gets the ignore/complaint choice dialog.
                if (viewModel.opponentCurrentId == getString(R.string.faq_moderator_id).toLong())
                    transition.openMessageError(
                        requireActivity(),
                        R.string.fragment_chat_forbidden_ignore_moderator
                    )
                else {
                    onIgnoreAndComplaintUser()
                }
            }
            is ChatActionEvent.RemoveFromIgnore -> {
                val question = getString(R.string.areYouSureRemoveFromIgnoreConversation)
                val title = getString(R.string.fragment_chat_remove_from_ignore_title)
                QuestionDialogFragment.createDialog(requireActivity(), null, title, null, question) {
                    viewModel.removeFromIgnore()
                }.show()
            }
            ChatActionEvent.ClearChat -> {
                QuestionDialogFragment.createDialog(
                    requireActivity(),
                    R.drawable.pic_attention,
                    null,
                    null,
                    getString(R.string.areYouSureRemoveConversation)
                ) {
                    viewModel.clearDialog()
                }.show()
            }
            is ChatActionEvent.GiveVip -> {
                transition.openGiveVip(requireActivity(), profileId)
            }
            is ChatActionEvent.StartCall -> {
                voipCall()
            }
            is ChatActionEvent.ApiError -> {
                // Errors with these codes are not reported to the user
                for (code in listOf(1_003,1_000)){
                    // A null error makes this comparison false, so the loop falls through and
                    // openTaborError receives null.
                    if(event.error?.hasError(code) == true){
                        return
                    }
                }
                transition.openTaborError(this, event.error)
            }
            ChatActionEvent.NotFriend -> {
                val fragment = InfoDialogFragment.newInstance(InfoDialogFragment.Type.VOICE_FRIENDSHIP)
                fragment.onDone = viewModel::confirmFriendship
                fragment.show(parentFragmentManager, null)
            }
            ChatActionEvent.NeedVipForMoreMessages ->
                InfoDialogFragment.newInstance(
                    InfoDialogFragment.Type.NEED_VIP_FOR_MORE_MESSAGES
                ).show(parentFragmentManager, null)
            ChatActionEvent.FriendshipSuccess -> transition.openMessageNotify(this, R.string.chat_friendship_success)
            is ChatActionEvent.LimitError -> showVoiceLimitError(event.limit)
            ChatActionEvent.AddPhotoPrepared -> {
                // Does nothing when no photo slots remain. Otherwise it uses the content launcher
                // when available, or starts the permission step of the chain handled in
                // onActivityResult.
                if (viewModel.availablePhotosCount > 0) {
                    if (getImageContentLauncherAvailable()) {
                        getImageContentLauncher.selectImages(viewModel.availablePhotosCount)
                    } else {
                        startActivityForResult(
                            Intent(context, ChatSdCardPermissionActivity::class.java),
                            SDCARD_PERMISSION_REQUEST_CODE
                        )
                    }
                }
            }
            is ChatActionEvent.MaxPhotosLimit ->
                InfoDialogFragment.newInstance(
                    InfoDialogFragment.Type.VIP_TEXT_PHOTO_LIMIT,
                    getString(R.string.chat_photo_limit_error_text, event.limit)
                ).show(parentFragmentManager, null)
            ChatActionEvent.AddPhotoNoFriend -> {
                val fragment = InfoDialogFragment.newInstance(InfoDialogFragment.Type.PHOTO_FRIENDSHIP)
                fragment.onDone = viewModel::addFriendship
                fragment.show(parentFragmentManager, null)
            }
            ChatActionEvent.AddPhotoNoVip ->
                InfoDialogFragment.newInstance(
                    InfoDialogFragment.Type.VIP_TEXT_PHOTO_NOT,
                    getString(R.string.conversation_activity_no_vip_error_text)
                ).show(parentFragmentManager, null)
            // On RESULT_OK, SELECT_GIFT_REQUEST_CODE is handled in onActivityResult by opening the
            // opponent's profile.
            ChatActionEvent.OpenGiftSelect -> transition.openGiftSelect(
                requireActivity(),
                profileId,
                SELECT_GIFT_REQUEST_CODE
            )
            // The result comes back under OPEN_STORE_REQUEST_CODE, where GIFT_IS_SEND_EXTRA
            // decides whether the gifted toast appears.
            ChatActionEvent.OpenGiftStore -> transition.openStore(
                requireActivity(),
                true,
                profileId,
                OPEN_STORE_REQUEST_CODE
            )

            ChatActionEvent.VoiceError -> {
                TaborToastBuilder(requireContext())
                    .setText(getString(R.string.voice_message_coudnt_load))
                    .build().show()
            }

            is ChatActionEvent.ImageSizeError -> {
                transition.openMessageError(
                    requireActivity(),
                    requireContext().getString(R.string.invalid_image_size, event.size)
                )
            }

            ChatActionEvent.OpenDialog -> transition.openDialogs(requireActivity())
            // Passes the launcher, so the chosen idea arrives in the launcher callback instead of
            // onActivityResult.
            ChatActionEvent.OpenIdeas -> transition.openIdeas(requireActivity(), profileId, launcher)
        }
    }

    /**
     * Returns early when the fragment is not added, because parentFragmentManager would be
     * unavailable. The name is empty when the opponent profile is not loaded yet.
     */
    private fun onIgnoreAndComplaintUser() {
        if (!isAdded) return
        val bundle = Bundle().apply {
            putString("USERNAME_EXTRA", viewModel.opponentState.profile?.name.orEmpty())
        }
        val f = IgnoreComplaintUserDialogFragment().apply {
            arguments = bundle
        }
        f.showWithResult(parentFragmentManager, null, USER_IGNORE_AND_COMPLAINT_REQUEST_KEY)
    }

    fun onMessageAction(item: ChatItemVO.ChatMessage, type: ChatItemMenuVO.ActionType) {
        when (type) {
            ChatItemMenuVO.ActionType.EDIT -> viewModel.startEdit(item)
            ChatItemMenuVO.ActionType.ANSWER -> viewModel.startAnswer(item)
            // Copy only acts on Text items. Other message kinds are silently ignored.
            ChatItemMenuVO.ActionType.COPY -> if (item is ChatItemVO.Text) copyMessage(item.text)
            // DELETE and DELETE_ME share the false flag, and only DELETE_MUTUAL passes true.
            ChatItemMenuVO.ActionType.DELETE, ChatItemMenuVO.ActionType.DELETE_ME -> viewModel.removeMessage(item, false)
            ChatItemMenuVO.ActionType.DELETE_MUTUAL -> viewModel.removeMessage(item, true)
        }
    }

    fun onMessageReaction(item: ChatItemVO.ChatMessage, code: String) {
        // Gives long-press haptic feedback before adding the reaction by message id. A tap on an
        // existing reaction goes to onMessageReactionClick and removes it instead.
        HapticManager(requireActivity()).vibrate(HapticManager.HapticFeedbackType.LongPress)
        viewModel.addReactionToMessage(item.common.id, code)
    }

    fun onMessageReactionClick(item: ChatItemVO.ChatMessage, code: String) {
        viewModel.removeReactionFromMessage(item.common.id, code)
    }

    fun openFeed(postId: Long) {
        transition.openFeedPost(requireActivity(), postId)
    }

    fun openOpponentProfile() {
        transition.openProfile(requireActivity(), profileId)
    }

    /**
     * Unlike the RemoveFromIgnore event, this dialog shows the attention icon. It shows nothing at
     * all when the fragment has no context.
     */
    fun removeFromIgnore() {
        val title = getString(R.string.fragment_chat_remove_from_ignore_title)
        val description = getString(R.string.areYouSureRemoveFromIgnoreConversation)
        context?.let {
            QuestionDialogFragment.createDialog(
                it,
                R.drawable.pic_attention,
                title,
                null,
                description,
                viewModel::removeFromIgnore
            )
                .show()
        }
    }

    fun showImage(imageId: Long) {
        transition.openConversationPhotoViewer(requireActivity(), profileId, imageId)
    }

    private fun showVoiceLimitError(limit: Int) {
        // VIP owners get a long toast raised 69dp from the bottom, which is 138px at density 2.0.
        // Non-VIP owners, and owners whose profile is not loaded, get the VIP info dialog instead.
        if (viewModel.ownerState.profile?.vip == true) {
            context?.let {
                TaborToastBuilder(it)
                    .setLongDuration()
                    .setText(getString(R.string.chat_voice_recording_error_text_vip, limit))
                    .setBottomOffset(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69F, resources.displayMetrics).toInt())
                    .build().show()
            }
        } else {
            InfoDialogFragment.newInstance(
                InfoDialogFragment.Type.VIP_VOICE,
                getString(R.string.chat_voice_recording_limit_error_text, limit)
            ).show(parentFragmentManager, null)
        }
    }

    fun voipCall() {
        VoipCallAndroidUtils.voipCall(this, profileId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Step one of the photo chain: once the SD-card permission activity returns OK, the file
        // system client is authorized under PHOTO_AUTHORIZE_REQUEST_CODE. This branch does not
        // return, so the call still reaches super.
        if (requestCode == SDCARD_PERMISSION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.fileSystem.authorizeClient(this, PHOTO_AUTHORIZE_REQUEST_CODE)
        }
        // Step two opens FileSystemActivity, capped at the current number of free photo slots. Its
        // answer comes back as PHOTO_SELECT_REQUEST_CODE.
        if (requestCode == PHOTO_AUTHORIZE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent(context, FileSystemActivity::class.java)
            intent.putExtra("PROTOCOL_EXTRA", viewModel.fileSystemProtocol)
            intent.putExtra("MAX_SELECTED_COUNT", viewModel.availablePhotosCount)
            startActivityForResult(intent, PHOTO_SELECT_REQUEST_CODE)
            return
        }
        if (requestCode == PHOTO_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("FILE_LIST_EXTRA") as? List<*>)?.let {
                viewModel.postAttachmentFiles(it)
            }
            return
        }
        if (requestCode == SELECT_GIFT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            openOpponentProfile()
            return
        }
        // This branch and every non-OK result fall through to super. The photo and gift branches
        // return before super.
        if (resultCode == Activity.RESULT_OK && requestCode == OPEN_STORE_REQUEST_CODE) {
            if (data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true) {
                Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the view as Compose content. ChatScreen receives this fragment as its host, and the
     * layout is bound to the same viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        FragmentLayout(viewModel) {
            ChatScreen(this@ChatFragment)
        }
    }

    /**
     * Reads through to the view model, so it is valid only once viewModel can be created.
     */
    val opponentCurrentId: Long
        get() = viewModel.opponentCurrentId

    companion object {
        const val PROFILE_ID_ARG = "PROFILE_ID_ARG"
        /**
         * The request codes are all different, so onActivityResult can tell each launch apart.
         */
        const val PHOTO_AUTHORIZE_REQUEST_CODE = 1
        const val PHOTO_SELECT_REQUEST_CODE = 2
        const val SDCARD_PERMISSION_REQUEST_CODE = 4
        const val SELECT_GIFT_REQUEST_CODE = 3
        const val OPEN_STORE_REQUEST_CODE = 5
        const val MAX_CHAT_SIZE = 600
        const val SENSOR_SENSITIVITY = 0.5

        /**
         * Fragment result keys: the first two carry complaint results (reason, comment, cancel
         * flag), and the third carries the ignore and complaint flags.
         */
        const val USER_COMPLAINT_REQUEST_KEY = "USER_COMPLAINT_REQUEST_KEY"
        const val USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY = "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY"
        const val USER_IGNORE_AND_COMPLAINT_REQUEST_KEY = "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY"

        /**
         * Extra keys that the ideas screen's result intent is read with in the launcher callback.
         */
        const val IDEA_RESULT_KEY_ID = "IDEA_RESULT_KEY_ID"
        const val IDEA_RESULT_KEY_TEXT = "IDEA_RESULT_KEY_TEXT"
        const val IDEA_RESULT_KEY_EDIT = "IDEA_RESULT_KEY_EDIT"
    }
}
