/*
 * Sends call-related requests to the server and keeps local profile, call history and call
 * permission tables in step with the replies. Each method builds a command object and passes it to
 * client.requestSuspend, then reads the result from that command's fields. List fetches store the
 * returned profiles and entries in the DAOs before pairing each entry with its profile. Allowing
 * or forbidding a call first marks the related chat message and restores its old status if the
 * request throws. Availability for the current user is cached in mutable fields for one minute.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetCallCommand
import ru.dalmenix.search2.client.commands.GetCallHistoryCommand
import ru.dalmenix.search2.client.commands.GetCallPermissionsCommand
import ru.dalmenix.search2.client.commands.GetCallPermissionsListCommand
import ru.dalmenix.search2.client.commands.GetCallStatusCommand
import ru.dalmenix.search2.commands.GetCoturnsCommand
import ru.dalmenix.search2.commands.PostCallCommand
import ru.dalmenix.search2.client.commands.PostCallPermissions
import ru.dalmenix.search2.commands.PutCallPermissions
import ru.dalmenix.search2.dao.CallHistoryDao
import ru.dalmenix.search2.dao.CallPermissionsDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.CallHistoryWithProfileData
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionStatus
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType

class CallRepository(
    private val client: CoreTaborClient,
    private val profileDao: ProfileDao,
    private val clock: AuthorizationRepository,
    val callPermissionDao: CallPermissionsDao,
    val callHistoryDao: CallHistoryDao,
    private val messageRepository: ChatRepository2
) {

    /**
     * Holds the three flags copied from a GetCallCommand reply.
     */
    data class CallAvailabilityState(
        val canStart: Boolean,
        val canOffer: Boolean,
        val requireVip: Boolean
    )

    data class PermissionUpdatedState(
        val profileId: Long,
        val newState: CallPermissionStatus
    )

    /**
     * Set only by getCallAvailability(null). The time next to it is in milliseconds from
     * System.currentTimeMillis, and 0 until the first such call.
     */
    private var cachedAvailability: CallAvailabilityState? = null
    private var cachedAvailabilityTime = 0L

    /**
     * Emissions are launched here so that a permission change does not wait for collectors.
     */
    private val scope = MainScope()

    /**
     * Created with no replay buffer, so an event emitted while nothing is collecting is lost.
     */
    private val _permissionListUpdatedEvents = MutableSharedFlow<Unit>()

    /**
     * Marks the first message with a call status as Allow, sends the Allow request, and on an
     * updated reply refreshes the incoming allowed list. It returns command.isUpdated.
     */
    suspend fun allowCall(profileId: Long): Boolean {
        val messageId = withContext(Dispatchers.IO) { messageRepository.getFirstMessageWithCallStatus(profileId) }
        // The message's status before the change, kept so the catch block can put it back.
        val callStatus = messageId?.callStatus
        messageId?.let { messageRepository.markPermissionMessage(profileId, it.messageId, MessageData.CallStatus.Allow) }
        val command = PutCallPermissions(profileId, PutCallPermissions.StatusType.Allow)
        try {
            client.requestSuspend(this, command)
        } catch (e: Exception) {
            // Restore the message's previous call status when the request fails
            messageId?.let { messageRepository.markPermissionMessage(profileId, it.messageId, callStatus!!) }
            // Rethrown after the rollback so the caller still sees the failure.
            throw e
        }
        if (command.isUpdated) {
            // Local permission rows are removed by deleteCallPermissionsBefore(profileId) before
            // the refetch below writes fresh ones.
            callPermissionDao.deleteCallPermissionsBefore(profileId)
            scope.launch { _permissionListUpdatedEvents.emit(Unit) }
            // The returned list is discarded. The call is made for its writes to profileDao and
            // callPermissionDao, starting from offset 0.
            getCallPermissions(CallPermissionsListType.Allow, CallPermissionsDirectionType.In, 0)
        }
        return command.isUpdated
    }

    /**
     * Same sequence as allowCall, with Forbid as both the message status and the request status.
     */
    suspend fun forbidCall(profileId: Long): Boolean {
        val messageId = withContext(Dispatchers.IO) { messageRepository.getFirstMessageWithCallStatus(profileId) }
        val callStatus = messageId?.callStatus
        messageId?.let { messageRepository.markPermissionMessage(profileId, it.messageId, MessageData.CallStatus.Forbid) }
        val command = PutCallPermissions(profileId, PutCallPermissions.StatusType.Forbid)
        try {
            client.requestSuspend(this, command)
        } catch (e: Exception) {
            // Restore the message's previous call status when the request fails
            messageId?.let { onLocalError -> messageRepository.markPermissionMessage(profileId, onLocalError.messageId, callStatus!!) }
            throw e
        }
        if (command.isUpdated) {
            callPermissionDao.deleteCallPermissionsBefore(profileId)
            scope.launch { _permissionListUpdatedEvents.emit(Unit) }
            getCallPermissions(CallPermissionsListType.Forbid, CallPermissionsDirectionType.In, 0)
        }
        return command.isUpdated
    }

    suspend fun postPermission(profileId: Long): PostCallPermissions.StatusType {
        val command = PostCallPermissions(profileId)
        client.requestSuspend(this, command)
        // The event is emitted whatever status the server returns.
        scope.launch { _permissionListUpdatedEvents.emit(Unit) }
        return command.status
    }

    suspend fun getCallHistory(offset: Int): List<CallHistoryWithProfileData> {
        // The offset is shifted by one, so offset 0 sends 1 and offset 25 sends 26. Each page asks
        // for 25 entries.
        val command = GetCallHistoryCommand(offset + 1, 25)
        client.requestSuspend(this, command)
        profileDao.updateProfiles(command.profiles)
        callHistoryDao.insertCallHistory(command.history)
        return command.history.map {
            // A profile missing from the reply becomes a ProfileData built from the id alone, so
            // every history entry still gets a profile.
            val profileData = command.profiles.firstOrNull { p -> p.id == it.profileId } ?: ProfileData(it.profileId)
            CallHistoryWithProfileData(it, profileData)
        }
    }

    /**
     * Same store-then-pair pattern as getCallHistory, filtered by list type and direction.
     */
    suspend fun getCallPermissions(type: CallPermissionsListType, direction: CallPermissionsDirectionType, offset: Int): List<CallPermissionWithProfileData> {
        val command = GetCallPermissionsListCommand(type, direction, offset + 1, 25)
        client.requestSuspend(this, command)
        profileDao.updateProfiles(command.profiles)
        callPermissionDao.insertCallPermissions(command.calls)
        return command.calls.map {
            val profile = command.profiles.firstOrNull { p -> p.id == it.profileId } ?: ProfileData(it.profileId)
            CallPermissionWithProfileData(it, profile)
        }
    }

    suspend fun getCallAvailability(profileId: Long?): CallAvailabilityState {
        val currentCached = cachedAvailability
        // The cache serves only profileId == null. A state cached at 1,000,000 ms is returned
        // until 1,060,000 ms, after which the server is asked again.
        if (profileId == null && currentCached != null && cachedAvailabilityTime + 60 * 1000 > System.currentTimeMillis()) {
            return currentCached
        }
        val command = client.requestSuspend(this, GetCallCommand(profileId))
        val state = CallAvailabilityState(
            canStart = command.canStart,
            canOffer = command.canOffer,
            requireVip = command.requireVip
        )
        // Results for a specific profile are never cached, and they don't replace the cached
        // current-user state.
        if (profileId == null) {
            cachedAvailability = state
            cachedAvailabilityTime = System.currentTimeMillis()
        }
        return state
    }

    suspend fun isCallFinished(callId: String): Boolean {
        // Unlike the permission methods, this uses the command object returned by requestSuspend.
        val command = client.requestSuspend(this, GetCallStatusCommand(callId))
        return command.isFinished
    }

    suspend fun getCoturns2(): List<String> {
        val command = client.requestSuspend(this, GetCoturnsCommand())
        // Each entry's url field is returned in the order received.
        return command.urls.map { it.url }
    }

    suspend fun getOutgoingPermissionStatus(profileId: Long): CallPermissionStatus {
        // The current user is passed first here and second in getIncomingPermissionStatus. Only
        // that argument order tells the two directions apart.
        val command = GetCallPermissionsCommand(clock.currentUserId, profileId)
        client.requestSuspend(this, command)
        return command.status
    }

    suspend fun getIncomingPermissionStatus(profileId: Long): CallPermissionStatus {
        val command = GetCallPermissionsCommand(profileId, clock.currentUserId)
        client.requestSuspend(this, command)
        return command.status
    }

    suspend fun postCall(profileId: Long, status: String, success: Boolean) {
        // Reports the given status and success flag for the profile. Nothing from the reply is
        // read.
        client.requestSuspend(this, PostCallCommand.info(profileId, status, success))
    }

    /**
     * Sends a start command for the profile.
     */
    suspend fun startCall(profileId: Long): Any? {
        val command = client.requestSuspend(this, PostCallCommand.start(profileId))
        // The call's status id, which the later signalling messages of the call carry.
        return command.statusId
    }
}
