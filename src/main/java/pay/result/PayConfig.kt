/*
 * Pairs order details with an environment code; Initializer hands it to CoreModule and
 * AppComponent.
 */
package pay.result

import app.checkout.OrderDetails

class PayConfig(val options: OrderDetails, val environment: Int)
