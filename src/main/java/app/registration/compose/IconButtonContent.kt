/*
 * Wraps a Material3 IconButton whose icon is the shared content lambda held by
 * RegistrationComposableHolderB.
 */
package app.registration.compose

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.activities.registration2.RegistrationComposableHolderB

@Composable
fun IconButtonContent(onClick: () -> Unit) {
    IconButton(onClick = { onClick() }, content = RegistrationComposableHolderB.iconButtonContent)
}
