/*
 * Lays out the rate card's body inside a caller's Column: a fixed title, the state's message with
 * its markup removed, and a full-width button that calls onRateClick. As a ColumnScope extension
 * it adds these pieces straight to the enclosing column, which stacks them in the order written.
 * It keeps no state of its own, so the text and button label follow SearchRateCardUi on every
 * recomposition.
 */
package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import search.filters.SearchRateCardUi
import app.theme.ButtonColors
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.compose.VerticalSpacer
import mint.dating.R

@Composable
fun ColumnScope.SearchRateCardContent(
    state: SearchRateCardUi,
    onRateClick: () -> Unit,
) {
    // The title comes from a fixed string resource, not from state, and uses the same textOnAccent
    // colour as the message below it.
    Text(
        text = stringResource(R.string.search_profile_rate_card_title),
        color = LocalAppColors.current.textOnAccent,
        style = LocalAppTypography.current.title,
    )

    VerticalSpacer(8)

    // Markup tags are stripped but their inner text is kept. For example, "Get <b>more</b> views"
    // becomes "Get more views".
    Text(
        text = tagPattern.replace(state.message, ""),
        color = LocalAppColors.current.textOnAccent,
        style = LocalAppTypography.current.body,
    )

    // The gap above the button is twice the one under the title.
    VerticalSpacer(16)

    // The button is always enabled and never shows loading.
    StyledButton(
        Modifier.fillMaxWidth(),
        state.buttonText,
        ButtonSize.M,
        ButtonVariant.CUSTOM,
        ButtonColors(
            LocalAppColors.current.accent,
            LocalAppColors.current.accent,
            LocalAppColors.current.accent,
            LocalAppColors.current.onAccent,
            LocalAppColors.current.onAccent,
            LocalAppColors.current.onAccent,
        ),
        enabled = true,
        loading = false,
        onClick = onRateClick,
    )
}
