package app.registration.compose

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel2.FieldName

/**
 * Пустое содержимое шага регистрации.
 */
@Composable
internal fun RegistrationStepPlaceholder(step: FieldName) = Unit
