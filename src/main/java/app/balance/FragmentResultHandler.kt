/*
 * Handles one of two fragment results, chosen by kind. Kind 0 handles a gift purchase request for
 * a BillingFragment: it compares the profile balance with the item price, then either reports the
 * shortfall through notEnoughMoneyEvent or buys the gift with a BuyGiftCallback. Any other kind
 * handles a photo complaint result. A canceled result is ignored; otherwise, a present reason
 * shows a toast and sends the complaint to the photo viewer's view model.
 */
package app.balance

import android.os.Bundle
import android.widget.Toast
import app.base.BaseFragment
import app.photoviewer.FeedPhotoViewerFragment
import app.photoviewer.PhotoViewerAction
import mint.dating.R
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopItemData

// kind 0: gift purchase result of the balance screen; otherwise: complaint result of the photo viewer.
class FragmentResultHandler(val fragment: BaseFragment, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(key: Any?, data: Any?): Any? {
        return when (kind) {
            0 -> {
                val billingFragment = fragment as BillingFragment
                val bundle = data as Bundle
                // 🔹 Если покупка
                if (bundle.getBoolean("extra.PURCHASE", false)) {
                    // A missing ITEM extra yields null, and the purchase is then skipped without
                    // any message.
                    val shopItemData: ShopItemData? = bundle.getParcelable("extra.ITEM")
                    shopItemData?.let { itemData ->
                        // посылаем на покупку
                        val viewModel = billingFragment.viewModel
                        // A missing profile or profile info counts as balance 0, so any positive
                        // price is treated as unaffordable.
                        val balance = (viewModel.profile.e() as ProfileData?)?.profileInfo?.balance ?: 0
                        val shopItemPrice: Int = itemData.price

                        // For example, balance 30 and price 50 give 30 - 50 < 0, so a shortfall of
                        // 20 is reported. Balance 50 and price 50 go on to buyGift.
                        if (balance - shopItemPrice < 0) {
                            val diff = shopItemPrice - balance
                            viewModel.notEnoughMoneyEvent.j(diff)
                        } else {
                            viewModel.shopRepository.buyGift(
                                itemData.storeItemId,
                                BuyGiftCallback(viewModel)
                            )
                        }
                    }
                }
                Unit
            }
            else -> {
                val photoViewerFragment = fragment as FeedPhotoViewerFragment
                val bundle = data as Bundle
                if (bundle.getBoolean("IS_CANCELED_EXTRA", false)) {
                    Unit
                } else {
                    // A reason that is missing, or of another type, becomes null through the safe
                    // cast, and then no toast is shown and nothing is sent. The comment may be
                    // null.
                    val reason = bundle.getSerializable("REASON_DATA") as? PhotoComplaintReason
                    val comment = bundle.getString("COMMENT_DATA")
                    if (reason != null) {
                        Toast.makeText(
                            photoViewerFragment.requireContext(),
                            R.string.feeds_post_complaint_sent_complete,
                            Toast.LENGTH_LONG
                        ).show()
                        photoViewerFragment.viewModel.onAction(PhotoViewerAction.SendComplaint(reason, comment))
                    }
                    Unit
                }
            }
        }
    }
}
