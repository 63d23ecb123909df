/*
 * Per-binding flags keep the redirect and the final-result post to one each.
 */
package app.payment.polling

import payment.ServicePair

class ChallengeSession(
    val context: ServicePair
) {
    var redirectStarted = false
    var finalStatusSent = false
}
