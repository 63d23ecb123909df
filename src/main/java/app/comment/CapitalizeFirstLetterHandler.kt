/*
 * Text-change callback that stores each incoming value in the shared state, upper-casing its first
 * character with the root locale only while the state is empty.
 */
package app.comment

import androidx.compose.runtime.MutableState
import java.util.Locale

// Upper-cases the first letter when text is typed into an empty field.
class CapitalizeFirstLetterHandler(@JvmField val textState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        var newValue = newValue
        // Example: state "" with input "abc" stores "Abc"; input "abc" into a non-empty state is
        // stored unchanged.
        if (textState.value.length == 0) {
            if (newValue.length > 0) {
                if (newValue.length > 0) {
                    val firstLetter = newValue[0].toString()
                    val locale = Locale.ROOT
                    newValue = firstLetter.uppercase(locale) + newValue.substring(1)
                }
            }
        }
        textState.value = newValue
    }
}
