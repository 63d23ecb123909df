/*
 * Keeps answers for an optional section in the shared SupportDao and exposes them as a flow of
 * Result. fetch merges the first page of up to 25 answers into the DAO's item list, id index and
 * group lists, updates the counters, then emits on answersFlow. getResults attaches the current
 * counters to each list the flow yields.
 */
package app.support.holders

import links.requestSuspend
import app.support.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetAnswersCommand
import ru.dalmenix.search2.dao.AnswersFlowCollector
import ru.dalmenix.search2.dao.GroupIdCollector
import ru.dalmenix.search2.dao.IntEqualsPredicate
import ru.dalmenix.search2.dao.SupportDao

class AnswersHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val sectionId: Int?
) {
    data class Result(
        val answers: List<Item>,
        val pagesCount: Int,
        val itemsCount: Int
    )

    inner class DaoStrategy : AnswersSource {

        var itemsCount: Int = 0

        /**
         * -1 means no page count has been received yet, which makes fetch request a reload.
         */
        var pagesCount: Int = -1

        /**
         * The counters are read as each list passes through map, so values set by the latest fetch
         * appear rather than those held at construction.
         */
        private val flow: Flow<Result> = flow(
            AnswersFlowCollector(supportDao, sectionId, null)
        ).map {
            Result(
                answers = it,
                pagesCount = pagesCount,
                itemsCount = itemsCount
            )
        }

        override fun getResults(): Flow<Result> {
            return flow
        }
        override suspend fun fetch() {
            // reload stays true while pagesCount is -1; once a response reports a page count, say
            // 3, later fetches send false.
            val command = GetAnswersCommand(
                sectionId = sectionId,
                skill = null,
                text = null,
                reload = pagesCount == -1,
                page = 1,
                pageSize = 25

            )
            val response = coreTaborClient.requestSuspend(this, command)
            response.answers.answers.forEach { answer ->
                val index = supportDao.answerIndexById[answer.id]
                val addToGroup = GroupIdCollector(supportDao, sectionId)
                if (index != null) {
                    // Keep the stored details when the fresh answer comes without them
                    if (answer.details == null && supportDao.answerItems[index].details != null) {
                        supportDao.answerItems[index] = Item(
                            id = answer.id,
                            text = answer.text,
                            comment = answer.comment,
                            details = supportDao.answerItems[index].details!!
                        )
                    } else {
                        supportDao.answerItems[index] = answer
                    }
                    // Removes the index from the group list recorded for it before it is filed
                    // again, so it does not remain in that list.
                    supportDao.groupKeysByIndex[index]?.let { supportDao.groupLists[it] }
                        ?.removeAll(IntEqualsPredicate(index))
                    addToGroup.invoke(index)
                } else {
                    supportDao.answerItems.add(answer)
                    // Records the appended position, keeping answerIndexById aligned with
                    // answerItems.
                    supportDao.answerIndexById[answer.id] = supportDao.answerItems.lastIndex
                    addToGroup.invoke(supportDao.answerItems.lastIndex)
                }
            }
            // Missing counter data keeps the previous values instead of resetting them.
            pagesCount = response.answers.counter?.pagesCount ?: pagesCount
            itemsCount = response.answers.counter?.counter ?: itemsCount
            supportDao.answersFlow.emit(Unit)
        }
    }

    interface AnswersSource {
        fun getResults(): Flow<Result>
        suspend fun fetch()
    }

    val strategy: AnswersSource = DaoStrategy()
}
