package photoviewer3

import androidx.compose.runtime.MutableState

/**
 * Lambda parameter holder for (String, Long) events.
 * Stores the name and value in their states, then calls l2.d0_2.a with [form].
 */
class NameValueHandler(form: l2.d0_2, nameState: MutableState<String>, valueState: MutableState<Long?>) : (String, Long) -> Unit {
    /**
     * Stores the name, then the value, then calls l2.d0_2.a with form; value is a non-null Long,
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
        l2.d0_2.a(form)
    }
}
