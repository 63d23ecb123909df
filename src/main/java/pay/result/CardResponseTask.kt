/*
 * Turns a card brand entry into a Shipping result and announces it on the host's bus as a
 * ShippingLoaded event. The fields map one to one: the title becomes the Token, the brand type
 * becomes a PaymentType, iconUrl is carried as lastFourDigits, and the network becomes a
 * CardBrand.
 */
package pay.result

import app.checkout.CardBrand
import app.checkout.PaymentType
import app.checkout.Token
import app.checkout.Shipping
import payment.bridge.ErrorAwareCallback
import payment.bridge.ShippingLoaded
import payment2.BrandType
import payment2.CardBrandEntry
import payment2.CardNetwork

class CardResponseTask(
    private val host: ErrorAwareCallback,
    private val response: CardBrandEntry
) : () -> Unit {

    override fun invoke() {
        val paymentToken = Token(response.title)
        // Because this when is used as an expression, it must cover every BrandType, so a new
        // BrandType needs a branch here.
        val paymentMethodType = when (response.type) {
            BrandType.CARD -> PaymentType.Card
        }
        val lastFourDigits = response.iconUrl
        // A null brand gives a null cardNetwork; like the when above, this when must cover every
        // CardNetwork.
        val cardNetwork = response.brand?.let { brand ->
            when (brand) {
                CardNetwork.VISA -> CardBrand.Visa
                CardNetwork.MASTER_CARD -> CardBrand.MasterCard
                CardNetwork.AMERICAN_EXPRESS -> CardBrand.AmEx
                CardNetwork.MIR -> CardBrand.MIR
                CardNetwork.DISCOVER -> CardBrand.Discover
                CardNetwork.UNION_PAY -> CardBrand.UnionPay
                CardNetwork.MAESTRO -> CardBrand.Maestro
                CardNetwork.VISA_ELECTRON -> CardBrand.VisaElectron
                CardNetwork.JCB -> CardBrand.JCB
                CardNetwork.UZCARD -> CardBrand.UzCard
            }
        }
        val result = Shipping(paymentToken, paymentMethodType, lastFourDigits, cardNetwork)
        val event = ShippingLoaded(result)
        host.bus.post(event)
        host.onError(Result.success(result).exceptionOrNull() ?: return)
    }
}
