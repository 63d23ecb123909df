package photoviewer3

import androidx.compose.ui.focus.FocusRequester

import androidx.compose.runtime.MutableState

/**
 * Lambda parameter holder for (String, Long) events.
 * Stores the name and value in their states, then requests focus for [form].
 */
class NameValueHandler(form: FocusRequester, nameState: MutableState<String>, valueState: MutableState<Long?>) : (String, Long) -> Unit {
    /**
     * Stores the name, then the value, then requests focus for form; value is a non-null Long,
     * so valueState never receives null here.
     */
    @JvmField
    val form = form
    @JvmField
    val nameState = nameState
    @JvmField
    val valueState = valueState
    override operator fun invoke(name: String, value: Long) {
        nameState.value = name
        valueState.value = value
        form.requestFocus()
    }
}
