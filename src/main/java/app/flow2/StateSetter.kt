/*
 * Function object that writes each received ProfileFieldType into the wrapped MutableState,
 * replacing its previous value.
 */
package app.flow2

import androidx.compose.runtime.MutableState
import app.form.ProfileFieldType

internal class StateSetter(
    private val state: MutableState<ProfileFieldType>,
) : (ProfileFieldType) -> Unit {
    override fun invoke(value: ProfileFieldType) {
        state.value = value
    }
}
