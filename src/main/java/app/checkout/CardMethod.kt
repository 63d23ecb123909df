/*
 * CardMethod describes an available card payment option. Its factory builds one from a payment2
 * CardInfo by copying the id and last four digits and translating the auth-method list and card
 * network into this package's enums.
 */
package app.checkout

import android.net.Uri
import payment2.AuthMethod
import payment2.CardInfo
import payment2.CardNetwork

class CardMethod(
    val name: String,
    val allowedAuthMethods: List<TokenType>,
    val network: CardBrand,
    val title: String
) {

    object CardMethodFactory {

        /**
         * The result's name comes from xplat.id and its title from xplat.last4, so the title holds
         * only the card's last digits.
         */
        fun fromXPlat(xplat: CardInfo): CardMethod {
            // The parsed image links are not kept.
            xplat.images.urls
                .mapNotNull { (key, value) -> Uri.parse(value)?.let { uri -> key to uri } }
                .toMap()
            return CardMethod(
                xplat.id,
                xplat.allowedAuthMethods
                    .map { xplatAuthMethod ->
                        when (xplatAuthMethod) {
                            AuthMethod.PanOnly -> TokenType.PanOnly
                            AuthMethod.CloudToken -> TokenType.CloudToken
                        }
                    },
                when (xplat.cardNetwork) {
                    CardNetwork.AmEx -> CardBrand.AmEx
                    CardNetwork.Discover -> CardBrand.Discover
                    CardNetwork.JCB -> CardBrand.JCB
                    CardNetwork.MasterCard -> CardBrand.MasterCard
                    CardNetwork.Visa -> CardBrand.Visa
                    // The names differ here: Mir becomes CardBrand.MIR.
                    CardNetwork.Mir -> CardBrand.MIR
                    CardNetwork.UnionPay -> CardBrand.UnionPay
                    CardNetwork.UzCard -> CardBrand.UzCard
                    CardNetwork.Maestro -> CardBrand.Maestro
                    CardNetwork.VisaElectron -> CardBrand.VisaElectron
                },
                xplat.last4
            )
        }
    }
}
