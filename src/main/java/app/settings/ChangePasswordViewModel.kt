/*
 * View model with no members of its own; it only inherits ConnectivityViewModel's connection
 * state.
 */
package app.settings

import connectivity.ConnectivityViewModel

class ChangePasswordViewModel : ConnectivityViewModel()
