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
import app.theme.appColors
import app.theme.appTypography
import app.ui.spacer.VerticalSpacer
import mint.dating.R

@Composable
fun ColumnScope.SearchMainCardContent2(
    state: SearchRateCardUi,
    onRateClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.search_profile_rate_card_title),
        color = appColors().cardText,
        style = appTypography().title,
    )

    VerticalSpacer(8)

    // Markup tags are stripped but their inner text is kept. For example, "Get <b>more</b> views"
    // becomes "Get more views".
    Text(
        text = tagPattern.replace(state.message, ""),
        color = appColors().cardText,
        style = appTypography().body,
    )

    VerticalSpacer(16)

    // The button is always enabled and never shows loading.
    StyledButton(
        Modifier.fillMaxWidth(),
        state.buttonText,
        ButtonSize.M,
        ButtonVariant.CUSTOM,
        ButtonColors(
            appColors().cardButtonContent,
            appColors().cardButtonContent,
            appColors().cardButtonContent,
            appColors().cardButtonBackground,
            appColors().cardButtonBackground,
            appColors().cardButtonBackground,
        ),
        isEnabled = true,
        isLoading = false,
        onClick = onRateClick,
    )
}
