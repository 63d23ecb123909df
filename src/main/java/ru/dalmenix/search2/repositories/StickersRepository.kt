/*
 * Serves sticker groups, stickers and a filtered sticker list as LiveData backed by a local store,
 * and fills that store from the server once. loadStickersIfNeed skips the network when stickers
 * already exist. Otherwise it runs a get-stickers command, flattens each group's ids into sticker
 * rows, and saves groups before stickers. addSticker records a recent use and reorders the stored
 * list so the chosen sticker leads.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.LiveData
import app.links.TimeTrackerStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.commands.stickers.GetStickersCommand
import ru.dalmenix.search2.dao.StickerRepository
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

class StickersRepository(
    private val client: CoreTaborClient,
    pricingRepository: PricingRepository,
    authorizationRepository: AuthorizationRepository,
    private val dao: StickerRepository,
    timeTrackerStore: TimeTrackerStore,
) {
    private val logger: TimeTrackerStore.TimeTrackerGroup =
        timeTrackerStore.createGroup(StickersRepository::class.java.simpleName)

    val groups: LiveData<List<StickerGroup>> = dao.groupsLiveData

    val stickers: LiveData<List<StickerData>> = dao.stickersLiveData

    val favoriteStickers: LiveData<List<StickerData>> = dao.filteredLiveData

    fun addSticker(sticker: StickerData) {
        dao.saveRecentSticker(sticker)
        // Move the sticker to the front of the list
        val oldList = dao.stickers
        val newList = ArrayList<StickerData>(oldList)
        // Removing every equal entry first keeps the sticker only once; for example, [A, B, C]
        // with B becomes [B, A, C].
        newList.removeAll { it == sticker }
        newList.add(0, sticker)
        dao.applyGenderOrder(filtered = newList)
    }

    suspend fun loadStickersIfNeed() {
        // The store query runs on the default dispatcher; any stored stickers mean no fetch.
        if (withContext(Dispatchers.Default) { dao.hasStickers() }) {
            return
        }
        logger.recordTime("fetch")
        val command = GetStickersCommand()
        try {
            withContext(Dispatchers.Default) {
                client.requestSuspend(this@StickersRepository, command)
            }
            val groups = ArrayList<StickerGroup>()
            val stickers = ArrayList<StickerData>()
            val groupsData = command.stickersGroupDatas
            groupsData.forEach {
                val id = it.id
                val name: String = it.name
                val group = StickerGroup(id, name, true)
                groups.add(group)
                val list: Array<Long> = it.ids
                for (stickerId in list) {
                    stickers.add(StickerData(stickerId!!, group.id))
                }
            }
            dao.saveGroups(groups)
            dao.saveStickers(stickers)
        } catch (e: Exception) {
            // A failed fetch drops its timing mark before rethrowing, so the caller still sees the
            // error.
            logger.remove("fetch")
            throw e
        }
    }
}
