package ru.dalmenix.search2.repositories

import X3.f0_2
import X3.i

import a4.A_2

import androidx.compose.runtime.internal.StabilityInferred

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.PhotoLimitCommand
import ru.dalmenix.search2.client.commands.messages.DeleteMessagesClearCommand
import ru.dalmenix.search2.client.commands.messages.GetMessagesCommand
import ru.dalmenix.search2.dao.FriendDataRepository
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.isTrue

@StabilityInferred(parameters = 0)
class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val profilesDao: ProfilesDao,
    private val messagesDao: MessageDataRepository,
    private val friendDataRepository: FriendDataRepository,
) {
    private val attachedPhotosChangedEvent = A_2<Unit>()
    private val messagesChangedEvent = A_2<Unit>()

    private suspend fun processGetMessagesCommand(dialogId: Long, cmd: GetMessagesCommand): Int {
        i.g(f0_2.b()) { messagesDao.saveMessages(cmd.messageDataList, null) }
        if (cmd.isIgnored.isTrue()) {
            i.g(f0_2.b()) { friendDataRepository.addTo(dialogId, FriendListType.IgnoreList) }
        }
        // Ignore wins over friendship: a dialog the response marks as ignored is never added to
        // the friends list.
        if (cmd.isIgnored != true && cmd.isFriend.isTrue()) {
            i.g(f0_2.b()) { friendDataRepository.addTo(dialogId, FriendListType.AllFriends) }
        }
        val profileData = profilesDao.queryProfileData(dialogId)
        // The stored profile is only rewritten when the response carries profile data. Otherwise
        // only messages and lists change.
        if (cmd.profileData != null) {
            profileData.profileInfo.ignored = cmd.profileData!!.profileInfo.ignored
            profileData.profileInfo.isFriend = cmd.profileData!!.profileInfo.isFriend

            if (cmd.newOnlineStatus != null)
                profileData.profileInfo.onlineStatus = cmd.newOnlineStatus
            if (cmd.newLastVisitTime != null)
                profileData.profileInfo.lastVisitTime = cmd.newLastVisitTime
            // Unlike online status and last visit time, which keep their stored values when
            // absent, a missing blocked flag resets it to false.
            profileData.profileInfo.isBlocked = cmd.newIsBlocked ?: false
            i.g(f0_2.b()) { profilesDao.insertProfileData(profileData.clone()) }
        }

        // Both events fire even when the response has no messages.
        attachedPhotosChangedEvent.emit(Unit)
        messagesChangedEvent.emit(Unit)
        return cmd.messageDataList.size
    }

    suspend fun checkOwnerPhotoLimit(): CheckOwnerLimitResult {
        val cmd = PhotoLimitCommand()
        coreTaborClient.asyncRequest(this, cmd)
        return CheckOwnerLimitResult(
            hasLimit = cmd.hasLimit,
            photosCount = cmd.availablePhotos,
            photosLimit = cmd.maxPhotos,
        )
    }

    suspend fun clearChat(dialogId: Long) {
        DeleteMessagesClearCommand(dialogId).let {
            coreTaborClient.asyncRequest(this, it).useRepositories = false
        }
        // Local messages are removed only after the server request returns. If the request throws,
        // they stay.
        i.g(f0_2.b()) { messagesDao.removeMessagesForProfile(dialogId) }
        messagesChangedEvent.emit(Unit)
    }

}
