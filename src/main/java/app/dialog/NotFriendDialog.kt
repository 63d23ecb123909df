/*
 * Shows one user's profile and offers to send them a friend request. newInstance stores the user
 * id and texts as arguments, and the view model is built from that id. drawContent collects
 * view-model events: a sent request shows a toast and dismisses the dialog, and an error shows its
 * text. It draws the dialog once the profile has loaded.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.links.ServiceDelegate
import app.theme.AppTheme
import app.userprofile.UserProfileViewModel
import app.vo.toProfileVO
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R
import account.TransitionManager

class NotFriendDialog: ComposeDialog() {
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * The factory reads USER_ID_ARG from the arguments, which newInstance sets; requireArguments
     * throws if none were set.
     */
    private val viewModel: UserProfileViewModel by viewModels<UserProfileViewModel>(
        factoryProducer = { UserProfileViewModel.Factory(requireArguments().getLong(USER_ID_ARG)) }
    )

    @Composable
    override fun drawContent() {
        AppTheme {
            // Keyed on Unit, the collection starts once when drawContent enters composition and is
            // not restarted by recompositions; it is cancelled when the content leaves
            // composition.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when {
                        // Events other than these two are ignored.
                        event is UserProfileViewModel.Event.FriendRequestSent -> {
                            transitionManager.showFragmentToast(
                                this@NotFriendDialog,
                                getString(R.string.friendship_request_success),
                            )
                            // Dismissed only after the toast is requested, so the success message
                            // is shown over the caller, not the closing dialog.
                            dismiss()
                        }

                        event is UserProfileViewModel.Event.Error -> {
                            transitionManager.showFragmentErrorText(this@NotFriendDialog, event.error)
                        }
                    }
                }
            }

            val state = viewModel.state
            val profileData = state.profile

            // пока ничего не показываем
            if (!state.notLoaded && profileData != null) {
                // Keyed on profileData, so the conversion reruns only when a different profile
                // object arrives.
                val profile = remember(profileData) { profileData.toProfileVO(false) }
                // HEADER_ARG becomes the title, and the message is DETAILS_ARG with TITLE_ARG as
                // fallback; e.g. details null and title "T" give message "T", and both null give a
                // null message.
                val arguments = requireArguments()
                // The details, when given, explain more than the title; the button sends the
                // friendship request and the dialog closes once it is sent.
                val dialogData = DialogData2(
                    title = arguments.getString(HEADER_ARG),
                    message = arguments.getString(DETAILS_ARG) ?: arguments.getString(TITLE_ARG),
                    pictureId = R.drawable.pic_dialog_secure,
                    closeAction = ::dismiss,
                    doneEnabled = !state.loading,
                    doneLabel = stringResource(R.string.friend_error_add_to_friend),
                    doneAction = { viewModel.onAction(UserProfileViewModel.UserProfileAction.AddFriend) },
                    extLabel = stringResource(R.string.base_later),
                    extAction = ::dismiss,
                )
                FlatDialogSurface {
                    // isCompact false makes the "later" action render as ButtonLarge rather than a
                    // secondary ButtonBig.
                    NotFriendDialogContent(
                        state = DialogVariant.ProfileDialog(dialogData, profile),
                        isCompact = false,
                    )
                }
            }
        }
    }

    companion object {
        private const val USER_ID_ARG = "USER_ID_ARG"
        private const val HEADER_ARG = "HEADER_ARG"
        private const val TITLE_ARG = "TITLE_ARG"
        private const val DETAILS_ARG = "DETAILS_ARG"

        /**
         * All three texts may be null; bundleOf stores them as null entries, which getString then
         * returns as null.
         */
        fun newInstance(
            userId: Long,
            header: String?,
            title: String?,
            details: String?,
        ) = NotFriendDialog().apply {
            arguments = bundleOf(USER_ID_ARG to userId,
                HEADER_ARG to header,
                TITLE_ARG to title,
                DETAILS_ARG to details)
        }
    }
}
