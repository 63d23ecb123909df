/*
 * Wraps a single card number as an AppFlavor so that Rule subclasses can validate it.
 */
package payment2

import ag.AppFlavor

class CardNumberRequest(val number: String) : AppFlavor(false)
