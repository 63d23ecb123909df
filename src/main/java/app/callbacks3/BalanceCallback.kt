/*
 * Puts a freshly fetched profile balance into the shop list. The first balance row in the view
 * model's listItems is replaced in place, and its index and the new row are sent on
 * balanceUpdateEvent. Fetch errors go to errorEvent.
 */
package app.callbacks3

import app.clicks.BalanceViewHolder
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfilesRepository

class BalanceCallback(private val owner: ShopViewModel) : ProfilesRepository.ProfileRequestCallback {
    override fun onSuccess(data: ProfileData) {
        with(owner) {
            BalanceViewHolder.BalanceItem(data.profileInfo?.balance ?: 0).let { balanceItem ->
                val list = this.listItems
                val index = list.indexOfFirst { it is BalanceViewHolder.BalanceItem }
                // When the list has no balance row yet, index is -1, so the update is dropped and
                // no event fires.
                if (index > -1) {
                    list.removeAt(index)
                    list.add(index, balanceItem)
                    balanceUpdateEvent.value = index to balanceItem
                }
            }
        }
    }

    override fun onError(e: TaborError) {
        owner.errorEvent.postValue(e)
    }

}
