/*
 * Handles the server reply to a create-draft-post command. On success it stores the returned post
 * id in the view model and reloads this profile's saved composer records from CREATE_POST_STATE.
 * It turns those records into adapter items and adds the current items, the restored items or a
 * fresh restrictions item. Both outcomes clear the repository's isLoading flag last.
 */
package ru.dalmenix.search2.repositories

import java.util.ArrayList
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.CreateFeedsDraftPostCommand
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.SafeCursor
import app.feeds.create.ViewModelHolder
import app.feeds.create.CreatePostViewModel
import app.createpost.adapter.CreatePostAdapter
import app.media.queue.UploadItem
import app.storage.model.FileRecord
import app.util.ListFactory

class CreatePostCallback(
    val owner: ViewModelHolder,
    val command: CreateFeedsDraftPostCommand,
    val repository: FeedsRepository
) : CoreTaborClient.BaseCallback() {

    public override fun onSuccess() {
        val postsTodayLeft: Int = command.postsTodayLeft
        val postId: Long = command.postId
        val viewModel: CreatePostViewModel = owner.viewModel
        // The draft's id makes the view model a running one; the posts left today reach the
        // screen through the restrictions item and positionEvent below.
        viewModel.userId = postId
        val repo: FeedsRepository = viewModel.feedsRepo
        val profileId: Long = viewModel.authRepo.currentProfileId()
        val dataDao = repo.dataRepository
        val records: MutableList<FileRecord> = ArrayList<FileRecord>()
        // The query, the row walk and the close all run under the DAO's lock. Rows come back
        // ordered by POSITION, so records keeps the saved order.
        synchronized(dataDao.lock) {
            val cursor: SafeCursor = dataDao.query(
                "SELECT PROFILE_ID, POSITION, ITEM FROM CREATE_POST_STATE WHERE PROFILE_ID = ? ORDER BY POSITION",
                profileId.toString()
            )
            while (cursor.moveToNext()) {
                // Column 2 is ITEM. A blob that deserializes to null becomes a default FileRecord,
                // so each row yields exactly one record.
                val record =
                    BaseDao.deserialize(cursor.getBlob(2)) as FileRecord? ?: FileRecord()
                records.add(record)
            }
            cursor.close()
        }
        val mappedItems = ArrayList<Any>()
        for (i in records.indices) {
            val record = records[i]
            val name = record.name
            // A named record becomes a text item. A nameless record becomes an upload item only
            // when it is not hidden, so the first UploadItem argument is always false here.
            if (name != null) {
                mappedItems.add(CreatePostAdapter.TextItem(name))
            } else if (!record.hidden) {
                mappedItems.add(
                    UploadItem(
                        record.hidden,
                        record.path,
                        record.timestamp,
                        record.label,
                        record.address,
                        record.host,
                        record.token
                    )
                )
            }
        }
        // The branch order matters. Pending items already in the view model win over the restored
        // ones. If neither list has a pending item, the restored list is dropped and a
        // restrictions item with postsTodayLeft is added, followed by a no-argument TextItem.
        if (CreatePostViewModel.Companion.containsPendingItem(viewModel.items)) {
            viewModel.insertItem(0, viewModel.items)
        } else if (CreatePostViewModel.Companion.containsPendingItem(mappedItems)) {
            viewModel.appendItems(mappedItems)
        } else {
            viewModel.appendItems(
                ListFactory.of<Any>(
                    CreatePostAdapter.RestrictionsItem(
                        postsTodayLeft
                    ), CreatePostAdapter.TextItem()
                )
            )
        }
        viewModel.positionEvent.postValue(postsTodayLeft)
        repository.isLoading.value = false
    }

    /**
     * The failure path skips every local read and only forwards the error, which may be null.
     */
    public override fun onFailure(error: TaborError?) {
        owner.viewModel.errorEvent.postValue(error)
        repository.isLoading.value = false
    }
}
