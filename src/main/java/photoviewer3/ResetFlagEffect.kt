/*
 * A suspend effect body that sets the given flag to false and ignores its scope.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ResetFlagEffect(
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flag.value = false
    }
}
