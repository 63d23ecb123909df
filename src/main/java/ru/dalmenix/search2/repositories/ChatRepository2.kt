package ru.dalmenix.search2.repositories

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.CountersRepository
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.FriendDataRepository
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.data.enums.Gender

@StabilityInferred(parameters = 0)
class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val authorizationRepository: AuthorizationRepository,
    internal val messagesDao: MessageDataRepository,
    private val dialogsDao: DialogDataRepository,
    private val voiceRepository: VoiceRepository,
    private val profilesDao: ProfilesDao,
    internal val countersRepository: CountersRepository,
    private val friendDataRepository: FriendDataRepository,
) {

    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    val attachedPhotosChangedEvent = MutableSharedFlow<Unit>()
    val messagesChangedEvent = MutableSharedFlow<Unit>()

    private val reactionsConst = listOf(
        "joy", "heart", "fire", "broken_heart", "thumbsup", "ok_hand", "thumbsdown",
        "scream", "sunglasses", "blush", "rage", "zany_face", "slight_frown",
        "smiling_face_with_3_hearts", "exploding_head", "fingers_crossed", "tada", "heart_eyes"
    )

    // A male user without VIP may send only a few messages until the interlocutor replies.
    private suspend fun canSendMessageWithNoVip(dialogId: Long): Boolean {
        val myProfile = withContext(Dispatchers.IO) { profilesDao.queryProfileData(authorizationRepository.curId) }
        val messagesCount = withContext(Dispatchers.IO) { messagesDao.queryMessagesCount(dialogId) }
        val hasMessagesFromInterlocutor = withContext(Dispatchers.IO) { messagesDao.queryMessagesTheirCount(dialogId) > 0 }
        val isMaleWithoutVip = myProfile.profileInfo.gender == Gender.Male && !myProfile.profileInfo.vip
        // Only a male user without VIP is limited. Such a user may send while the dialog holds
        // fewer than NO_VIP_MESSAGES_COUNT messages, and without limit once the interlocutor has
        // written at least one. Example: two messages and no reply is allowed; three and no reply
        // is blocked.
        return !isMaleWithoutVip || messagesCount < NO_VIP_MESSAGES_COUNT || hasMessagesFromInterlocutor
    }

    companion object {
        /**
         * Compared against every message in the dialog.
         */
        const val NO_VIP_MESSAGES_COUNT = 3
    }
}
