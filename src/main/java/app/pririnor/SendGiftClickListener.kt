/*
 * Sends a gift when clicked. It reads the message, anonymous and private flags from the form,
 * requires a selected recipient, marks the store repository as loading, and then issues a
 * SendGiftCommand through the repository's client.
 */
package app.pririnor

import android.view.View
import mint.dating.R
import ru.dalmenix.search2.client.commands.SendGiftCommand
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.SettingsUpdateCallback

class SendGiftClickListener(
    val fragment: GiveGiftFragment,
    val item: ShopItemData?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel

        // Throws on a null item before the recipient check runs.
        val giftItem = item!!

        val message = fragment.binding.messageInput.text

        val anonymous = fragment.binding.anonymousRadio.checked

        val privateGift = fragment.binding.privateRadio.checked

        // Without a recipient, only the no-recipient message id is published. Nothing is sent and
        // loading is left unchanged.
        if (viewModel.selectedProfile == null) {
            viewModel.countEvents.setValue(R.string.store_give_gift_no_recipient_selected)
            return
        }

        val shopRepositoryDelegate = viewModel.storeRepo


        val itemId = giftItem.storeItemId

        val toProfileId = viewModel.selectedProfile!!.id

        val weakRef = ViewModelHolder(viewModel)

        // Loading is posted before the request is issued, so it is already requested when the
        // command goes out.
        shopRepositoryDelegate.loading.postValue(true)

        val command = SendGiftCommand(
            itemId,
            message,
            toProfileId,
            anonymous,
            privateGift
        )
        shopRepositoryDelegate.client.request(
            shopRepositoryDelegate,
            command,
            SettingsUpdateCallback(shopRepositoryDelegate, weakRef)
        )
    }
}
