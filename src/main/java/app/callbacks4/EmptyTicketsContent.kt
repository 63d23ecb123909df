/*
 * Draws the localized empty-tickets notice as one Text. It is padded 16dp on the sides and 24dp
 * above and below, and styled with the regular typography from the owner's fragment. The column
 * scope it receives is not used.
 */
package app.callbacks4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R

/**
 * Text shown by the tickets list when there are no tickets.
 */
public class EmptyTicketsContent(
    private val owner: SupportViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    public override operator fun invoke(scope: ColumnScope) {
        val str = stringResource(R.string.support_tickets_empty)
        val modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 24.dp
        )
        val state = owner.fragment.typography.regular
        Text(
            text = str,
            modifier = modifier,
            style = state
        )
    }
}
