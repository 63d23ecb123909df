package app.ui.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/** Forwards every text change after the initial one to the current city listener. */
suspend fun collectCityAutocompleteField(
    textState: TextFieldState,
    onCityChange: MutableState<(String) -> Unit>,
) {
    // Id 0 reads the text as a String; drop(1) skips the starting value, distinctUntilChanged
    // skips repeats.
    snapshotFlow(ThunkDispatcher(0, textState))
        .drop(1)
        .distinctUntilChanged()
        .collectLatest { city -> onCitySelected(city as String, onCityChange) }
}
