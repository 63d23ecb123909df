/*
 * Fills a CardItem view from one of three list states: a saved card, an add-new-card entry, or a
 * loading placeholder. bind sets the fields each state needs on the output and then calls refresh
 * once, after all of them have changed. A saved card gets a localized network name, a subtitle
 * built from its title, and an icon picked for the current day or night mode.
 */
package payment.cardform

import android.content.res.Configuration
import android.content.res.Resources
import app.core2.CardTextHelper
import mint.dating.R
import payment.views.CardItem
import app.checkout.CardBrand
import app.checkout.CardMethod

internal class CardListBinder(
    private val resources: Resources,
    private val accessoryType: CardItem.AccessoryType,
) {
    /**
     * Built once with the card-list-item button type and reused for every saved card's subtitle.
     */
    private val brandInfoResolver: CardTextHelper = CardTextHelper(CardTextHelper.ButtonType.CARD_LIST_ITEM)

    sealed interface CardListItem {
        class SavedCardItem(
            val card: CardMethod,
            val selected: Boolean,
            val onSelect: (CardMethod) -> Unit,
        ) : CardListItem
        class NewCardItem(
            val title: String,
            val onClick: () -> Unit,
        ) : CardListItem
        object LoadingItem : CardListItem
    }

    fun bind(item: CardListItem, output: CardItem) {
        when (item) {
            is CardListItem.SavedCardItem -> {
                val card = item.card
                with(output) {
                    loading = false

                    // The network name resource is resolved first and then inserted into the
                    // card_network_format string.
                    title = resources.getString(
                        R.string.card_network_format,
                        resources.getString(networkNameRes(card.network))
                    )

                    subtitle = brandInfoResolver.describe(resources, card.title)

                    // Only the selected card shows the accessory passed to the constructor; every
                    // other card shows none.
                    accessoryType = if (item.selected) {
                        this@CardListBinder.accessoryType
                    } else {
                        CardItem.AccessoryType.None
                    }

                    // Night mode is found by masking uiMode with UI_MODE_NIGHT_MASK and comparing
                    // the result to UI_MODE_NIGHT_YES, so the icon follows the current theme.
                    image = CardTextHelper.getCardIcon(card.network, (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                    onClick = { item.onSelect(card) }
                }
            }
            is CardListItem.NewCardItem -> with(output) {
                loading = false

                title = item.title
                subtitle = ""

                accessoryType = CardItem.AccessoryType.None

                image = R.drawable.yandexpay_ic_add_new_card_image
                onClick = item.onClick
            }
            // Only loading and onClick are set here; title, subtitle, accessory and image keep
            // whatever the output already held.
            CardListItem.LoadingItem -> with(output) {
                loading = true
                onClick = EmptyTrigger
            }
        }
        output.refresh()
    }

    /**
     * The when covers every CardBrand, so a new brand fails to compile here until it is mapped to
     * a name resource.
     */
    private fun networkNameRes(network: CardBrand): Int =
        when (network) {
            CardBrand.Visa -> R.string.yandexpay_card_network_visa
            CardBrand.MasterCard -> R.string.yandexpay_card_network_masterCard
            CardBrand.Maestro -> R.string.yandexpay_card_network_maestro
            CardBrand.MIR -> R.string.yandexpay_card_network_mir
            CardBrand.VisaElectron -> R.string.yandexpay_card_network_visaElectron
            CardBrand.AmEx -> R.string.yandexpay_card_network_amex
            CardBrand.UnionPay -> R.string.yandexpay_card_network_unionPay
            CardBrand.UzCard -> R.string.yandexpay_card_network_uzCard
            CardBrand.JCB -> R.string.yandexpay_card_network_jcb
            CardBrand.Discover -> R.string.yandexpay_card_network_discover
        }
}
