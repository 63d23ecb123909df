/*
 * Wraps a query callback and forwards each query only while isQueryLocked is false, reading the
 * flag at call time.
 */
package profile.day.configuration

import androidx.compose.runtime.MutableState

internal class QueryChangeHandler(
    private val onQueryChange: (String) -> Unit,
    private val isQueryLocked: MutableState<Boolean>,
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        if (isQueryLocked.value.not()) {
            onQueryChange(query)
        }
    }

}
