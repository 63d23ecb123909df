/*
 * Pairs a card number with its expiry as an AppFlavor value.
 */
package payment2

import ag.AppFlavor

class CardInputRequest(val number: String, val expiry: String) : AppFlavor(false)
