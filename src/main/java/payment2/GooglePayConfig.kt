/*
 * Google Pay settings: allowed networks and auth methods, the gateway and the gateway merchant id.
 */
package payment2

class GooglePayConfig(val allowedCardNetworks: ArrayList<CardNetwork>, val gateway: String, val allowedAuthMethods: ArrayList<String>, val gatewayMerchantId: String)
