/*
 * A dialog fragment that offers to send a friend request to the user whose id it was created with.
 * create packs the id, button text, title and optional details into the fragment arguments, and
 * lazy properties read them back on first use. The button calls the profile view model, and
 * onViewCreated watches that view model's events to show a success notice and close, or to show an
 * error.
 */
package ru.dalmenix.search2.dialogs

import android.os.Bundle
import android.view.View
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.UserViewModelFactory
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search.services.TransitionManager

class NotFriendDialog : ComposeTransparentDialogFragmentBridge() {
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private val userId: Long by lazy { requireArguments().getLong(USER_ID_ARG) }
    /**
     * header and title are required: getString returns null for a missing key, and !! then throws
     * on first access.
     */
    private val header: String by lazy { requireArguments().getString(HEADER_ARG)!! }
    private val title: String by lazy { requireArguments().getString(TITLE_ARG)!! }
    private val details: String? by lazy { requireArguments().getString(DETAILS_ARG) }

    /**
     * The factory receives userId, so building the view model also reads the arguments.
     */
    private val userProfileViewModel: UserProfileViewModel by viewModels { UserViewModelFactory(requireActivity().application, userId) }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // The "later" action and the close control both just dismiss the dialog.
            val data = DialogVO(imageRes = R.drawable.pic_dialog_secure, primaryTitle = title, description = details, primaryActionText = stringResource(R.string.base_later), onPrimaryActionClicked = ::dismiss, onCloseClicked = ::dismiss)
            // The initial value is true, so the button stays disabled until the view model emits
            // false.
            val showProgress by userProfileViewModel.showProgressEvent.observeAsState(true)
            ModernDialogSurface(DialogDataVO.InfoDialogVO(data)) {
                Button(onClick = userProfileViewModel::onAddToFriend, enabled = !showProgress) {
                    Text(header)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a successful request the notice opens first, then the dialog dismisses itself.
        userProfileViewModel.friendshipRequestEvent.observe(this) {
            transitionManager.openMessageNotify(this, getString(R.string.friendship_request_success))
            dismiss()
        }
        // Errors are shown without dismissing, so the dialog stays open.
        userProfileViewModel.errorEvent.observe(this) { transitionManager.openTaborError(this, it) }
    }

    companion object {
        private const val USER_ID_ARG = "USER_ID_ARG"
        private const val HEADER_ARG = "HEADER_ARG"
        private const val TITLE_ARG = "TITLE_ARG"
        private const val DETAILS_ARG = "DETAILS_ARG"

        /**
         * details defaults to null and is stored as null, so the details property reads back null.
         */
        fun create(userId: Long, header: String, title: String, details: String? = null): NotFriendDialog {
            val fragment = NotFriendDialog()
            fragment.arguments = bundleOf(
                    USER_ID_ARG to userId,
                    HEADER_ARG to header,
                    TITLE_ARG to title,
                    DETAILS_ARG to details
            )
            return fragment
        }
    }
}
