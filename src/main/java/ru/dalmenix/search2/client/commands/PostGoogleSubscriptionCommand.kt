package ru.dalmenix.search2.client.commands

/**
 * Hands the server the store's token of a subscription bought through Google Play, so that the
 * server checks it with the store and credits the owner; the same form as a plan's
 * (PostGooglePlansCommand).
 *
 * POST /google_payments/subscriptions {"package_name":"…","product_id":"…","token":"…"} → {"confirmed":true}
 */
class PostGoogleSubscriptionCommand(
    packageName: String,
    productId: String,
    purchaseToken: String,
) : PostGooglePlansCommand(packageName, productId, purchaseToken, "/google_payments/subscriptions")
