/*
 * Wraps a composable that takes a registration field name, so that it can be called with an
 * animated-content scope.
 */
package app.registration.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

class AnimatedContentAdapter(
    private val content: @Composable (RegistrationViewModel.FieldName) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: RegistrationViewModel.FieldName) {
        // The scope argument is ignored.
        content(it)
    }
}
