/*
 * Adds nothing to ConnectivityViewModel; the email settings screen uses this type.
 */
package app.settings

import connectivity.ConnectivityViewModel

class EmailConfirmViewModel : ConnectivityViewModel()
