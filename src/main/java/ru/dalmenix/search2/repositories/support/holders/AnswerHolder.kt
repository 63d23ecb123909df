/*
 * Gives one answer by id two paths: flow reads the stored answer from the DAO, and fetch requests
 * it remotely and inserts the result into that DAO.
 */
package ru.dalmenix.search2.repositories.support.holders

import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetAnswerByIdCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Answer

class AnswerHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val id: Int,
) {
    val flow: Flow<Answer?> = supportDao.getAnswerFlow(id)

    suspend fun fetch() {
        // A null answer is skipped, leaving the stored answer untouched.
        coreTaborClient.asyncRequest(this, GetAnswerByIdCommand(id)).answer?.let { supportDao.insertAnswer(it) }
    }
}
