/*
 * Invokes whichever listener the MutableState holds at call time with city.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState

fun onCitySelected(
    city: String,
    callback: MutableState<(String) -> Unit>,
) {
    callback.value.invoke(city)
}
