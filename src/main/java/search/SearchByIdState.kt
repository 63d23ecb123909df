/*
 * Holds the search-by-id screen state with the messages around it: actions come from the UI,
 * updates carry values matching the state's fields, and navigation carries a profile id out of the
 * screen.
 */
package search

/**
 * Defaults describe an idle, empty screen with network available; a null error means no error.
 */
data class SearchByIdState(
    val isConnected: Boolean = true,
    val text: String = "",
    val isLoading: Boolean = false,
    val error: Int? = null,
) {

    sealed interface SearchAction {

        data class TextChanged(val text: String) : SearchAction

        data object SearchClicked : SearchAction

        data object InputFocused : SearchAction

    }

    sealed interface SearchUpdate {

        data class SearchTextChanged(val text: String) : SearchUpdate

        data class LoadingChanged(val isLoading: Boolean) : SearchUpdate

        /**
         * Sending null here means no error, in line with the state's default.
         */
        data class ErrorChanged(val error: Int?) : SearchUpdate

        data class NetworkConnectionAvailableChanged(val connected: Boolean) : SearchUpdate

    }

    sealed interface SearchNavigation {

        data class OpenProfile(val profileId: Long) : SearchNavigation

    }

}
