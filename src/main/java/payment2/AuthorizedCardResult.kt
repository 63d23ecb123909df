/*
 * Holds a card authorization outcome: the ThreeDsResponse fields plus the card id and an optional
 * redirect URL.
 */
package payment2

class AuthorizedCardResult(
    orderId: String,
    messageId: String,
    tdsServerTransId: String,
    val cardId: String,
    val redirectUrl: String?,
    threeDsStatus: String,
) : ThreeDsResponse(orderId, messageId, tdsServerTransId, threeDsStatus) {

    companion object

}
