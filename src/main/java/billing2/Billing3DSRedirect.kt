package billing2

import ru.dalmenix.search2.activities.billing.Billing3DSRedirectData

/** The 3-D Secure redirect of a card payment, under the name the payment screens use. */
typealias Billing3DSRedirect = Billing3DSRedirectData
