/*
 * Declares a ConnectivityViewModel subclass that adds no members of its own.
 */
package app.services

import connectivity.ConnectivityViewModel

class ServicesScreen : ConnectivityViewModel()
