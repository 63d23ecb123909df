package app.callbacks3

import ru.dalmenix.search2.repositories.DeleteStatusCommentCallback
import ru.dalmenix.search2.commands.DeleteStatusCommentCommand

import androidx.lifecycle.MutableLiveData

import app.dramevia.SympathyAction

import app.status.NewStatusCommentListFragment

class ShopLoadFunction1(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> callClass(target as StoreCategoryFragment, p1 as List<Any>?)
            1 -> callClass(target as Function1<SympathyAction, Unit>, p1 as Long)
            else -> callClass(target as NewStatusCommentListFragment, p1 as Long)
        }
    }

    /**
     * A null list is ignored; new items are appended after the existing ones.
     */
    private fun callClass(kClass: StoreCategoryFragment, list: List<Any>?) {
        if (list != null) {
            val adapter = kClass.adapter
            val items = adapter.items
            items.addAll(list)
            // Position of the first appended item: 10 existing plus 3 new gives 13 - 3 = 10.
            adapter.notifyItemInserted(items.size - list.size)
        }
    }

    private fun callClass(kClass: Function1<SympathyAction, Unit>, p1: Long) {
        kClass.invoke(SympathyAction.ProfileClick(profileId = p1))
    }

    private fun callClass(kClass: NewStatusCommentListFragment, p1: Long) {
        val viewModel = kClass.viewModel
        val store = viewModel.profileStore
        val profileId = viewModel.profileId
        val callback = viewModel.deleteCommentCallback
        // Reads the status id from the profile DAO before the request is sent.
        val statusId = store.profileDao.getProfile(profileId).profileInfo.statusId
        // Mark the profile's comments as loading while the delete request runs
        val loading = store.loadingStates[profileId] as MutableLiveData<Boolean>?
        loading?.value = true
        // The invoke argument is passed to both the command and its callback.
        val command = DeleteStatusCommentCommand(profileId, statusId, p1, null)
        store.taborClient.request(store, command, DeleteStatusCommentCallback(store, profileId, p1, callback))
    }

}
