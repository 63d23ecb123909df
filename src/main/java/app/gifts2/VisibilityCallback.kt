/*
 * Applies the result of a gift visibility change. Both outcomes clear the loading flag. On
 * success, the new flag is stored on the gift and published, and a visible or hidden message is
 * chosen for the snackbar.
 */
package app.gifts2

import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StoreRepository

internal class VisibilityCallback(val viewModel: UserGiftViewModel, val visible: Boolean) : StoreRepository.ShopActionCallback {
    override fun success() {
        viewModel.itemsState.value = false
        viewModel.gift.visible = visible
        viewModel.visibleState.value = visible
        viewModel.messageRes.value = if (visible) R.string.user_gift_gift_is_visible else R.string.user_gift_gift_is_hidden
    }

    override fun onError(error: TaborError?) {
        viewModel.itemsState.value = false
        viewModel.errorState.value = error
    }

}
