/*
 * Keeps the pinned dialog ids for each user in persisted storage and publishes the current user's
 * pinned dialogs as a StateFlow. loadDialogs fetches profiles and message counts for those ids
 * into dialogCache. emitDialogs then builds the list in pinned-id order, falling back to the
 * profile DAO for ids that are not cached. Profile changes in the DAO also trigger a re-emit.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.DialogCommand
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.DialogData
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

class PinnedDialogsRepository(
    val client: CoreTaborClient,
    val userSession: AuthorizationRepository,
    val dialogDao: ProfileDao,
    val dataService: SharedDataService
) {

    val scope: CoroutineScope = MainScope()

    /**
     * Every assignment is saved at once, so changes must replace the whole object, as unpinDialog
     * does with copy, to be persisted.
     */
    var pinnedDialogs = dataService.loadData(PinnedDialogs::class.java) ?: PinnedDialogs()
        set(value) {
            field = value
            dataService.saveData(PinnedDialogs::class.java, value)
        }
    val dialogCache = mutableMapOf<Long, DialogData>()
    val dialogsFlow = MutableStateFlow<List<DialogData>>(emptyList())
    val dialogs: StateFlow<List<DialogData>> = dialogsFlow.asStateFlow()

    init {
        dialogDao.profileChangeListeners.add {
            emitDialogs()
        }
        emitDialogs()
    }

    suspend fun loadDialogs() {
        val pinnedDialogIds = getPinnedDialogIds()
        // With nothing pinned, the cache is emptied and an empty list is published without a
        // server call.
        if (pinnedDialogIds.isEmpty()){
            dialogCache.clear()
            emitDialogs()
            return
        }

        val command = client.requestSuspend(this, DialogCommand(pinnedDialogIds))
        val entities = withContext(Dispatchers.IO) {
            // Profiles for which getProfileData returns null are dropped here. Their ids still
            // appear later through the DAO fallback in emitDialogs.
            command.profiles.mapNotNull {
                val profile = it.getProfileData({ dialogDao.getProfile(it) }, { dialogDao.saveProfile(it) }) ?: return@mapNotNull null
                profile to it.messagesCount
            }
        }
        withContext(Dispatchers.IO) { dialogDao.saveProfiles(entities.map { it.first }) }

        // The cache is cleared only after the new entries are ready, so the old entries stay until
        // they are replaced.
        dialogCache.clear()
        entities.forEach { (profile, messageCount) ->
            val id = profile.id
            val data = DialogData().apply {
                this.profileData = profile
                this.messagesCount = messageCount
            }
            dialogCache[id] = data
        }
        emitDialogs()
    }

    fun getPinnedDialogIds(): List<Long> {
        // A user with no entry in the map gets an empty list.
        return pinnedDialogs.profileDialogList[userSession.currentUserId] ?: emptyList()
    }

    fun emitDialogs() {
        // Example: pinned ids [5, 9] with only 5 cached give [cache[5], a DialogData whose profile
        // is dialogDao.getProfile(9)]. Cached entries whose ids are not pinned are left out.
        val list = getPinnedDialogIds().map {
            dialogCache[it] ?: DialogData().apply {
                profileData = dialogDao.getProfile(it)
            }
        }
        dialogsFlow.value = list
    }

    fun unpinDialog(profileId: Long) {
        // The user's list is always written back, even when the id was absent, in which case it is
        // stored unchanged or as an empty list. dialogCache is not touched, because emitDialogs
        // ignores ids that are not pinned.
        pinnedDialogs = pinnedDialogs.copy(
            profileDialogList = pinnedDialogs.profileDialogList.toMutableMap().apply {
                put(
                    userSession.currentUserId,
                    getPinnedDialogIds().toMutableList().apply {
                        remove(profileId)
                    }
                )
            }
        )
        emitDialogs()
    }

    @GsonStored
    data class PinnedDialogs(
        val profileDialogList: Map<Long, List<Long>> = emptyMap()
    )

}
