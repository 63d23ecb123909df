package app.registration.compose

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel2.FieldName

/** Содержимое AnimatedContent: отрисовывает переданный шаг через [content]. */
@Composable
fun StepContentDispatcher(step: FieldName, content: @Composable (FieldName) -> Unit) {
    // There is no wrapper layout; content receives the step unchanged.
    content(step)
}
