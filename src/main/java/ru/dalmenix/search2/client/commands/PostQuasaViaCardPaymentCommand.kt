/*
 * Builds the JSON body for one card payment and reads the server's answer into public fields.
 * makeRequest picks the purchase key from the target's type and the card key from whether a saved
 * card id was given. parseResponse then sets the success flag, an optional message, the 3-D Secure
 * redirect data when the server sends one, and an error type. The fields hold their defaults until
 * parseResponse has run.
 */
package ru.dalmenix.search2.client.commands

import app.billing.cards.PurchaseTarget
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.activities.billing.Billing3DSRedirectData
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.CloudsPaymentErrorType

/**
 * Pays for [target] with a saved card ([cardId]) or a new card's [cryptogram]; [requestId] lets
 * the server tell a resent payment from a new one.
 *
 * POST /cloud_payments/card_payments {request_id, plan_index | product_id, card_id | cryptogram,
 * name, email, save_card} → {"success":bool,"message":…,"redirect":{acs_url,pa_req,md,term_url},
 * "error_type":…,"reason_code":…}
 */
class PostQuasaViaCardPaymentCommand(
    private val target: PurchaseTarget,
    private val requestId: String,
    private val cardId: Long?,
    private val cryptogram: String?,
    private val name: String?,
    private val email: String?,
    private val saveCard: Boolean,
) : TaborCommand {

    /**
     * Defaults until parsed are: not successful, no message, no redirect and the Generic error
     * type.
     */
    var success = false
        private set
    var message: String? = null
        private set
    var billing3DSRedirectData: Billing3DSRedirectData? = null
        private set
    var errorType = CloudsPaymentErrorType.Generic
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/cloud_payments/card_payments"
        body = SafeJsonObject().also {
            it.setString("request_id", requestId)
            // Coins are bought by plan_index, an integer; Top and Vip both send their planId as
            // product_id.
            when (target) {
                is PurchaseTarget.Coins -> it.setInteger("plan_index", target.planIndex)
                is PurchaseTarget.Top -> it.setString("product_id", target.planId)
                is PurchaseTarget.Vip -> it.setString("product_id", target.planId)
            }
            // A saved card wins: when cardId is non-null the cryptogram is not sent, even if one
            // was given.
            if (cardId != null) it.setLong("card_id", cardId) else it.setString("cryptogram", cryptogram)
            // name and email are left out of the body when null rather than sent empty.
            name?.let { value -> it.setString("name", value) }
            email?.let { value -> it.setString("email", value) }
            it.setBoolean("save_card", saveCard)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        success = json.getBoolean("success")
        // message stays null unless the key is present with non-empty text, so an empty string
        // also gives null.
        message = json.getString("message").takeIf { json.hasName("message") && it.isNotEmpty() }
        // The redirect is built only when the key is present and not null. An empty term_url
        // becomes null, while the other three strings are kept as read.
        if (json.hasName("redirect") && !json.isNull("redirect")) {
            val redirect = json.getJsonObject("redirect")
            billing3DSRedirectData = Billing3DSRedirectData(
                acsUrl = redirect.getString("acs_url"),
                paReq = redirect.getString("pa_req"),
                md = redirect.getString("md"),
                termUrl = redirect.getString("term_url").takeIf { it.isNotEmpty() },
            )
        }
        // errorType is read from the whole answer, whatever success says.
        errorType = CloudsPaymentErrorType.fromResponse(json)
    }
}
