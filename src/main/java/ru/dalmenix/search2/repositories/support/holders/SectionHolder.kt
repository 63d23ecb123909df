/*
 * Ties one section id to both the local dao and the server: callers read the section from the
 * dao-backed flow, and fetch pulls the server copy and stores it in that dao.
 */
package ru.dalmenix.search2.repositories.support.holders

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSectionByIdCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Section

class SectionHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val id: Int,
) {
    val flow = supportDao.getSectionFlow(id)

    // Loads the section from the server and caches it locally when present.
    suspend fun fetch() {
        val result = coreTaborClient.asyncRequest(this, GetSectionByIdCommand(id))
        // A null section leaves the stored copy unchanged, and fetch returns nothing, so callers
        // see new data only through the dao.
        result.section?.let {
            supportDao.insertSection(it)
        }
    }
}
