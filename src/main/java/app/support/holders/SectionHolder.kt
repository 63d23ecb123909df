/*
 * Loads one section by id and stores it in the shared SupportDao, exposing the stored data as a
 * flow built from a SectionFlowCollector. fetch requests the section, replaces or appends it, then
 * emits on sectionsFlow.
 */
package app.support.holders

import links.requestSuspend
import ru.dalmenix.search2.repositories.support.data.Section
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSectionByIdCommand
import ru.dalmenix.search2.dao.SectionFlowCollector
import ru.dalmenix.search2.dao.SupportDao

class SectionHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val sectionId: Int
) {

    val flow: Flow<Section> = flow(
            SectionFlowCollector(supportDao, sectionId, null)
    )

    suspend fun fetch() {
        val command = GetSectionByIdCommand(
                sectionId = sectionId
        )
        // A response without a section ends fetch without touching the DAO or emitting.
        val section = coreTaborClient.requestSuspend(this, command).section ?: return
        section.id.let { id ->
            val index = supportDao.sectionIndexById[id]
            if (index != null) {
                supportDao.sectionItems[index].details
                supportDao.sectionItems[index] = section
            } else {
                supportDao.sectionItems.add(section)
                // Records the appended position so later fetches replace this entry instead of
                // adding a duplicate.
                supportDao.sectionIndexById[id] = supportDao.sectionItems.lastIndex
            }
        }
        supportDao.sectionsFlow.emit(Unit)
    }
}
