package app.services

import connectivity.ConnectivityViewModel

/**
 * A distinct type of ConnectivityViewModel, so it gets its own entry in the store.
 */
class ServicesViewModel : ConnectivityViewModel()
