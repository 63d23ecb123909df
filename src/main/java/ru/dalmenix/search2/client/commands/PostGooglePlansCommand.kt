package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Hands the server the store's token of a one-time product (a plan) bought through Google Play, so that the
 * server checks it with the store and credits the owner.
 *
 * POST /google_payments/plans {"package_name":"…","product_id":"…","token":"…"} → {"confirmed":true}
 */
open class PostGooglePlansCommand(
    private val packageName: String,
    private val productId: String,
    private val purchaseToken: String,
    private val path: String = "/google_payments/plans",
) : TaborCommand {

    /** True once the server has checked the purchase and credited it; false until then. */
    private var confirmed = false

    fun getConfirmed(): Boolean = confirmed

    override fun makeRequest(): TaborHttpRequest {
        val body = SafeJsonObject()
        body.setString("package_name", packageName)
        body.setString("product_id", productId)
        body.setString("token", purchaseToken)
        val request = RequestBuilder.createRequestWithPath("POST", path)
        request.setBody(body.toBytes())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        confirmed = SafeJsonObject(response!!.body).getBoolean("confirmed")
    }
}
