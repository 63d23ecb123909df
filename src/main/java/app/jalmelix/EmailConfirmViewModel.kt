/*
 * View model with only the connectivity behaviour it inherits; it adds nothing of its own.
 */
package app.jalmelix

import connectivity.ConnectivityViewModel

class EmailConfirmViewModel : ConnectivityViewModel()
