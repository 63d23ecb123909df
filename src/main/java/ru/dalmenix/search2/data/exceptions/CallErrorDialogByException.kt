package ru.dalmenix.search2.data.exceptions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData

/**
 * Shows why a call could not start, from the error that the call checks or the call controller
 * gave: the call errors that have their own text show it in the hub's error dialog (the callee
 * cannot receive calls, a friend request is pending, the callee forbade calls, no permission to
 * call was asked for yet), a call that needs VIP opens the VIP screen, and any other error shows
 * its own text. The fragment manager is the caller's; the hub's dialogs are shown on the activity.
 */
object CallErrorDialogByException {

    @JvmStatic
    fun show(activity: FragmentActivity, error: Throwable, profileData: ProfileData?, fragmentManager: FragmentManager) {
        val transition = ServiceLocator.getService(TransitionManager::class.java)
        val taborError = (error as? TaborErrorException)?.error
            ?: TaborError.makeErrorWithString(error.message ?: error.toString())
        val name = profileData?.profileInfo?.name.orEmpty()
        when {
            taborError.hasError(TaborError.CALL_ERROR_USER_CANT_RECEIVE_CALL) ->
                transition.openMessageError(activity, R.string.calls_user_cant_receive_call_error)
            taborError.hasError(TaborError.CALL_ERROR_USER_HAS_FRIENDSHIP_REQUEST) ->
                transition.openMessageError(activity, R.string.calls_user_has_friendship_request_call_error)
            taborError.hasError(TaborError.CALL_ERROR_USER_FORBID_PERMISSION) ->
                transition.openMessageError(activity, R.string.call_permission_forbid_dialog_details_with_name_format)
            taborError.hasError(TaborError.CALL_ERROR_USER_NOT_CREATED_PERMISSION) ->
                transition.openMessageError(activity, activity.getString(R.string.dialog_content_call_permission_create_text, name))
            taborError.hasError(TaborError.CALL_ERROR_USER_NEED_SERVICE) ->
                transition.openVip(activity, false)
            else -> transition.openTaborNotify(activity, taborError)
        }
    }
}
