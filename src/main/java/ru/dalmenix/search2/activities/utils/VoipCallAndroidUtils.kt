/*
 * Starts an outgoing voice call from an activity or fragment after a chain of checks, showing an
 * error dialog for the first check that fails. voipCall gets its services from ServiceLocator and
 * finds or creates a weak key for the activity. It then launches up to two coroutines in the
 * activity's lifecycleScope: one forwards the call controller's error events to voipError, and the
 * other runs the checks and, if every check passes, opens the call screen. Both jobs are stored in
 * maps under that key, so repeated calls on the same activity do not stack jobs. Each job removes
 * its own entry when it ends.
 */
package ru.dalmenix.search2.activities.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.exceptions.CallErrorDialogByException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.enums.CallPermissionStatus
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator

object VoipCallAndroidUtils {
    /**
     * Error-forwarding jobs, at most one per activity. WeakReference does not override equals, so
     * a lookup only matches if it uses the exact reference object stored here.
     */
    private val voipErrorJobs = mutableMapOf<WeakReference<LifecycleOwner>, Job>()
    /**
     * Check-chain jobs, keyed the same way. An entry exists only while its job is running.
     */
    private val voipCallJobs = mutableMapOf<WeakReference<LifecycleOwner>, Job>()

    /**
     * The profile is loaded inside the activity's lifecycleScope, so nothing is shown if the
     * activity is destroyed before loading finishes.
     */
    private fun voipError(activity: FragmentActivity, errorData: WebRtcController.ErrorData) {
        val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
        activity.lifecycleScope.launch {
            val profileData = profilesRepository.getProfileOrLoad(errorData.profileId)

            // The dialog is shown only once the activity is at least started
            activity.lifecycle.withStarted {
                CallErrorDialogByException.show(activity, errorData.error, profileData, activity.supportFragmentManager)
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so this overload must be called
     * while it is attached.
     */
    fun voipCall(fragment: Fragment, profileId: Long) {
        val activity = fragment.requireActivity()
        voipCall(activity, profileId)
    }

    fun voipCall(activity: FragmentActivity, profileId: Long) {
        val webRtcController = ServiceLocator.getService(WebRtcController::class.java)
        val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
        val callsRepository = ServiceLocator.getService(CallRepository::class.java)
        val transitionManager = ServiceLocator.getService(TransitionManager::class.java)

        // Searches both maps for a key whose referent is this same activity instance. A new
        // WeakReference would never match containsKey. For example, a second tap while the first
        // check job is still running reuses the stored key, so no second job is started.
        val activityLifecycleOwnerKey = (voipErrorJobs.keys + voipCallJobs.keys).firstOrNull { it.get() === activity }
            ?: WeakReference<LifecycleOwner>(activity)

        // An active call ends the method here, before any job is launched, and shows the error
        // straight away.
        if (webRtcController.callStatus.value.isActive) {
            val error = TaborErrorException(TaborError.makeErrorWithString(activity.getString(R.string.call_is_in_active_error)))
            voipError(activity, WebRtcController.ErrorData(profileId, error))
            return
        }

        // The collector runs until the flow ends or the activity's scope is cancelled. After that,
        // the finally block frees the slot so a later call can start a new collector.
        if (!voipErrorJobs.containsKey(activityLifecycleOwnerKey)) {
            voipErrorJobs[activityLifecycleOwnerKey] = activity.lifecycleScope.launch {
                try {
                    // Forward errors reported by the call controller to the error dialog
                    webRtcController.errorEventFlow.collect { errorData ->
                        voipError(activity, errorData)
                    }
                } finally {
                    // The entry is removed on every exit path, including cancellation, because it
                    // is in finally.
                    voipErrorJobs.remove(activityLifecycleOwnerKey)
                }
            }
        }

        // While a check job is running for this activity, another call does nothing, and no error
        // is shown for it.
        if (!voipCallJobs.containsKey(activityLifecycleOwnerKey)) {
            voipCallJobs[activityLifecycleOwnerKey] = activity.lifecycleScope.launch {
                try {
                    // The checks run in this order: the target can receive calls, the VIP
                    // requirement, friendship, removed profile, blocked profile, and outgoing
                    // permission. The first one that fails reports its error and ends the job.
                    val targetProfileCallAvailability = callsRepository.getCallAvailability(profileId)
                    if (!targetProfileCallAvailability.canOffer) {
                        val error = TaborError.makeErrorWithString(
                            1020,
                            "CALL_ERROR_USER_CANT_RECEIVE_CALL"
                        )
                        // return@launch returns the Unit result of voipError from the coroutine
                        // lambda. This ends the job, and the finally block still runs.
                        return@launch voipError(
                                activity,
                                WebRtcController.ErrorData(profileId, TaborErrorException(error))
                        )
                    }

                    val ownerProfileId = ServiceLocator.getService(AuthorizationRepository::class.java).currentUserId
                    val currentProfileData = profilesRepository.getProfileOrLoad(ownerProfileId)
                    // This is called with null, unlike the target lookup above. The error is
                    // raised only when VIP is required and the current profile is not VIP. If VIP
                    // is not required, the profile's VIP flag has no effect.
                    val currentCallAvailability = callsRepository.getCallAvailability(null)
                    if (currentCallAvailability.requireVip && !currentProfileData.profileInfo.vip) {
                        val error = TaborError.makeErrorWithString(
                            107,
                            "CALL_ERROR_USER_NEED_SERVICE"
                        )
                        return@launch voipError(activity, WebRtcController.ErrorData(profileId, TaborErrorException(error)))
                    }

                    val userIsFriend = profilesRepository.checkIsFriend(profileId)
                    if (!userIsFriend) {
                        // If the friend list type is OutRequests, the result is code 1021. Any
                        // other type gives code 102.
                        val hasFriendshipRequest = profilesRepository.friendsDao.getFriendListType(profileId).listType == FriendListType.OutRequests
                        val error = if (hasFriendshipRequest) {
                            TaborError.makeErrorWithString(
                                1021,
                                "CALL_ERROR_USER_HAS_FRIENDSHIP_REQUEST"
                            )
                        } else {
                            TaborError.makeErrorWithString(
                                102,
                                "CALL_ERROR_USER_NOT_FRIEND",
                            )
                        }
                        return@launch voipError(activity, WebRtcController.ErrorData(profileId, TaborErrorException(error)))
                    }

                    // The removed check comes before the blocked check, so a profile that is both
                    // removed and blocked reports the removed error.
                    val profileData = profilesRepository.loadProfile(profileId, true, false, false, false)
                    if (profileData.profileInfo.removedLong) {
                        val error = TaborError.makeErrorWithString(activity.getString(R.string.call_to_removed_profile_error))
                        return@launch voipError(activity, WebRtcController.ErrorData(profileId, TaborErrorException(error)))
                    }
                    if (profileData.profileInfo.isBlocked) {
                        val error = TaborError.makeErrorWithString(activity.getString(R.string.call_to_blocked_profile_error))
                        return@launch voipError(activity, WebRtcController.ErrorData(profileId, TaborErrorException(error)))
                    }

                    val permission = callsRepository.getOutgoingPermissionStatus(profileId)
                    // Nil gives 103 and Forbid gives 105. Created and Wait both give 104 with the
                    // same text. Any other status opens the call screen through transitionManager.
                    when (permission) {
                        CallPermissionStatus.Nil -> {
                            val error = TaborError.makeErrorWithString(
                                103,
                                "CALL_ERROR_USER_NOT_CREATED_PERMISSION"
                            )
                            voipError(
                                activity,
                                WebRtcController.ErrorData(profileId, TaborErrorException(error))
                            )
                        }

                        CallPermissionStatus.Forbid -> {
                            val error = TaborError.makeErrorWithString(
                                105,
                                "CALL_ERROR_USER_FORBID_PERMISSION"
                            )
                            voipError(
                                activity,
                                WebRtcController.ErrorData(profileId, TaborErrorException(error))
                            )
                        }

                        CallPermissionStatus.Created -> {
                            val error = TaborError.makeErrorWithString(
                                104,
                                "CALL_ERROR_USER_WAIT_PERMISSION"
                            )
                            voipError(
                                activity,
                                WebRtcController.ErrorData(profileId, TaborErrorException(error))
                            )
                        }

                        CallPermissionStatus.Wait -> {
                            val error = TaborError.makeErrorWithString(
                                104,
                                "CALL_ERROR_USER_WAIT_PERMISSION"
                            )
                            voipError(
                                activity,
                                WebRtcController.ErrorData(profileId, TaborErrorException(error))
                            )
                        }

                        else -> transitionManager.openVoipCall(activity, profileId, true)
                    }
                } catch (t: Throwable) {
                    // An exception thrown by any step above, such as a failed repository call, is
                    // printed, wrapped with TaborError.wrap, and shown in the same error dialog.
                    t.printStackTrace()
                    voipError(
                        activity,
                        WebRtcController.ErrorData(profileId, TaborErrorException(TaborError.wrap(t)))
                    )
                } finally {
                    // Removing the entry in finally frees the slot after success, after an early
                    // return from a failed check, or after an exception. This lets the next
                    // voipCall on this activity start a new check chain.
                    voipCallJobs.remove(activityLifecycleOwnerKey)
                }
            }
        }
    }
}
