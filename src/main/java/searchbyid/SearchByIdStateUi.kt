package searchbyid

/**
 * Defaults describe an idle, empty screen with network available; a null errorTextRes means no
 * error.
 */
data class SearchByIdStateUi(
    val isNetworkConnectionAvailable: Boolean = true,
    val text: String = "",
    val isLoading: Boolean = false,
    val errorTextRes: Int? = null,
) {

    sealed interface SearchAction {

        data class TextChanged(val text: String) : SearchAction

        data object SearchClicked : SearchAction

        data object InputFocused : SearchAction

    }

    /**
     * Each update carries the new value for exactly one state field.
     */
    sealed interface SearchUpdate {

        data class TextChanged(val text: String) : SearchUpdate

        data class LoadingChanged(val isLoading: Boolean) : SearchUpdate

        data class ErrorChanged(val errorTextRes: Int?) : SearchUpdate

        data class NetworkConnectionAvailableChanged(val isAvailable: Boolean) : SearchUpdate

    }

    sealed interface SearchNavigation {

        data class OpenProfile(val profileId: Long) : SearchNavigation

    }

}
