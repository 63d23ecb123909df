package captcha

import account.TransitionManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mint.dating.R
import java.lang.ref.WeakReference
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.activities.call.WebRtcController.CallResult
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.CallPermissionStatus
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.data.exceptions.CallErrorDialogByException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.utils.ServiceLocator

/**
 * Keys are weak references to activities, and WeakReference uses identity equality, so a lookup
 * has to scan the entries and compare each referent with the activity.
 */
private val voipCallJobs = mutableMapOf<WeakReference<*>, Job>()
/**
 * Holds at most one running availability-check job per activity, looked up the same way, so
 * repeated taps while a check is in flight do not start a second check.
 */
private val voipErrorJobs = mutableMapOf<WeakReference<*>, Job>()


/**
 * Delegates to the host activity, so jobs and dialogs are tied to the activity's lifecycle and not
 * the fragment's; requireActivity throws if the fragment is not attached.
 */
fun Fragment.voipCall(profileId: Long) = requireActivity().voipCall(profileId)


fun FragmentActivity.voipCall(profileId: Long) {
    val activity = this@voipCall

    //находим все необходимые сервисы
    val webRtcController = ServiceLocator.getService(WebRtcController::class.java)
    val profileRepository = ServiceLocator.getService(ProfilesRepository::class.java)
    val callRepository = ServiceLocator.getService(CallRepository::class.java)
    val transitionManager: TransitionManager = ServiceLocator.getService(TransitionManager::class.java)

    //предотвращаем множественные вызовы
    val reference = WeakReference(activity)

    //если уже идёт звонок
    if (webRtcController.callState.value.isCallState) {
        //вызываем ошибку - выходим
        val taborError = TaborError.makeErrorWithString(activity.getString(R.string.call_is_in_active_error))
        // Returns before any job is launched, so no listener or check is started while a call is
        // already active.
        return activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
    }
    //запускаем слушатель изменения состояния - если уже запущено, то повторно не активируем
    if (voipCallJobs.none { it.key.get() == activity })
        // Launched in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed, and the finally block then drops the map entry.
        voipCallJobs[reference] = lifecycleScope.launch {
            try {
                // Each emitted call result is handed to voipError, which only launches a
                // coroutine, so the collector returns quickly and keeps listening until the flow
                // ends or the scope is cancelled.
                webRtcController.callResults.collectLatest { authResult ->
                    activity.voipError(authResult)
                }
            } finally {
                voipCallJobs.remove(reference)
            }
        }

    //запускаем проверку возможности звонка - если уже запущено, то повторно не активируем
    if (voipErrorJobs.none { it.key.get() == activity })
        // The checks below run in sequence and stop at the first that fails, so only that error is
        // shown; for example, a non-friend whose profile is also blocked gets error 102, not the
        // blocked message.
        voipErrorJobs[reference] = lifecycleScope.launch {
            try {
                //если собеседник не может принимать звонки, то выходим с ошибкой
                val availability = callRepository.getCallAvailability(profileId)
                if (!availability.canOffer) {
                    val taborError = TaborError.makeErrorWithString(1020, "CALL_ERROR_USER_CANT_RECEIVE_CALL")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                val myId = profileRepository.userSession.profileId()
                val userProfile = profileRepository.readProfileFromDatabase(myId)
                // Queried with null instead of the callee id, and only its requireVip flag is used
                // here.
                val externalAvailability = callRepository.getCallAvailability(null)
                //если нужна VIP услуга, то выходим с ошибкой
                if (externalAvailability.requireVip && userProfile.profileInfo.vip != true) {
                    val taborError = TaborError.makeErrorWithString(107, "CALL_ERROR_USER_NEED_SERVICE")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //если собеседник не наш друг, то выходим с ошибкой, при этом если есть запрос дружбы = другая ошибка
                if (!profileRepository.checkIsFriend(profileId)) {
                    // An outgoing friend request gives error 1021 instead of the plain
                    // not-a-friend error 102.
                    val isFriendshipRequested = profileRepository.friendsDao.findFriend(profileId).listType == FriendListType.OutRequests
                    val taborError = if (isFriendshipRequested)
                        TaborError.makeErrorWithString(1021, "CALL_ERROR_USER_HAS_FRIENDSHIP_REQUEST")
                    else
                        TaborError.makeErrorWithString(102, "CALL_ERROR_USER_NOT_FRIEND")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                // The removed and blocked checks below use this loaded callee profile, not a
                // database copy.
                val userProfileRequest = profileRepository.loadProfile(profileId, true, withVisiblePhotos = false, needForceUpdate = false, withCall = false)

                //если удалено, то выведем окно с удалением в качестве ошибки
                if (userProfileRequest.profileInfo.removedLong) {
                    val taborError = TaborError.makeErrorWithString(activity.getString(R.string.call_to_removed_profile_error))
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //если собеседник заблокирован, то выходим с ошибкой
                if (userProfileRequest.profileInfo.isBlocked) {
                    val taborError = TaborError.makeErrorWithString(activity.getString(R.string.call_to_blocked_profile_error))
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                // Only the four statuses tested below stop the call; any other status falls
                // through and the video call screen opens.
                val status = callRepository.getOutgoingPermissionStatus(profileId)
                //если запрос разрешения не создан
                if (status == CallPermissionStatus.Nil) {
                    val taborError = TaborError.makeErrorWithString(103, "CALL_ERROR_USER_NOT_CREATED_PERMISSION")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //если статус запрета
                if (status == CallPermissionStatus.Forbid) {
                    val taborError = TaborError.makeErrorWithString(105, "CALL_ERROR_USER_FORBID_PERMISSION")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //если статус новый запрос
                if (status == CallPermissionStatus.Created) {
                    val taborError = TaborError.makeErrorWithString(104, "CALL_ERROR_USER_WAIT_PERMISSION")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //если статус просто ожидание
                if (status == CallPermissionStatus.Wait) {
                    val taborError = TaborError.makeErrorWithString(104, "CALL_ERROR_USER_WAIT_PERMISSION")
                    return@launch activity.voipError(CallResult(profileId, TaborErrorException(taborError)))
                }

                //открываем экран с видео звонком
                transitionManager.startVideoCall(activity, profileId, true)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Every failure in the checks is wrapped into a TaborError, so exceptions reach
                // the user through the same error dialog as the explicit checks.
                activity.voipError(CallResult(profileId, TaborErrorException(TaborError.wrap(e))))
            } finally {
                // Runs on success, error and cancellation alike, so a later voipCall for this
                // activity can start a new check.
                voipErrorJobs.remove(reference)
            }
        }
}

/**
 * Shows the error dialog for a call result; used both for the checks above and for results from
 * the call listener.
 */
fun FragmentActivity.voipError(result: CallResult) {
    val profileRepository = ServiceLocator.getService(ProfilesRepository::class.java)
    lifecycleScope.launch {
        // The callee profile is read from the database and passed to the dialog together with the
        // error.
        val profile = profileRepository.readProfileFromDatabase(result.profileId)
        //показываем диалог, когда экран хотя бы запущен
        withStarted {
            CallErrorDialogByException.show(this@voipError, result.error, profile, supportFragmentManager)
        }
    }
}
