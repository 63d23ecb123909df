/*
 * Stores a label and click handler as a reusable Modifier transform. Invoking it adds a
 * button-role clickable that uses text as the accessibility click label and runs onClick.
 */
package app.menu

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class ApplyIfTextButton(
    val text: String,
    val onClick: () -> Unit,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(
            onClickLabel = text,
            role = Role.Button,
            onClick = onClick,
        )
}
