/*
 * Returns the message DAO's loadAttachments result for one profile.
 */
package ru.dalmenix.search2.repositories

class UploadAttachmentsTask(
    private val repository: ChatRepository2,
    private val profileId: Long
) {
    fun run() = repository.messageDao.loadAttachments(profileId)
}
