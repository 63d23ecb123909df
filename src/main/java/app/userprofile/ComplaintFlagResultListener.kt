/*
 * Maps a result bundle's ignore and complaint flags to a next step: a dismiss action, or the
 * complaint reasons dialog.
 */
package app.userprofile

import android.os.Bundle
import app.dialog.UserComplaintReasonsDialog
import app.links.setRequestKeyAndShow

fun ProfileActionsFragment.openComplaintReasonActivity(): (String, Bundle) -> Unit = { _, data ->
        when {
            // Ignore alone dismisses; when both flags are false no branch matches and nothing
            // happens.
            data.getBoolean(
                "IGNORE_FLAG_EXTRA",
                false
            ) && !data.getBoolean("COMPLAINT_FLAG_EXTRA", false) ->
                viewModel.onAction(UserProfileViewModel.UserProfileAction.DismissAction)
            // The key carries userId, so only a listener registered for this user gets the reason.
            !data.getBoolean(
                "IGNORE_FLAG_EXTRA",
                false
            ) && data.getBoolean("COMPLAINT_FLAG_EXTRA", false) ->
                UserComplaintReasonsDialog().setRequestKeyAndShow(
                    parentFragmentManager,
                    "USER_COMPLAINT_REQUEST_KEY $userId"
                )
            // Both flags use a separate key, telling a complaint with ignore apart from a plain
            // complaint.
            data.getBoolean(
                "IGNORE_FLAG_EXTRA",
                false
            ) && data.getBoolean("COMPLAINT_FLAG_EXTRA", false) ->
                UserComplaintReasonsDialog().setRequestKeyAndShow(
                    parentFragmentManager,
                    "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY $userId"
                )
        }
    }
