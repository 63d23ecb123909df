/*
 * Builds the section under the guests list that asks for more guests. It shows a centred title, an
 * optional explanation followed by the caller's content, then a sentence with one word in bold.
 * Last comes a full-width brand button whose enabled state and click come from the caller.
 */
package app.composables

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.ui.compose.VerticalSpacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mint.dating.R

@Composable
fun MoreGuestsSection(
    isButtonEnabled: Boolean,
    onButtonClick: () -> Unit,
    emptyContent: @Composable (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.guest_out_for_empty_title),
            color = LocalThemeColors.current.text,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.title
        )

        VerticalSpacer(12.dp)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When emptyContent is given, the explanation, that content and two 24dp spacers are
            // shown. When it is null, all of them are skipped.
            if (emptyContent != null) {
                Text(
                    text = stringResource(R.string.guest_out_empty_text),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalThemeColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    style = LocalCustomTypography.current.body
                )
                VerticalSpacer(24.dp)
                emptyContent()
                VerticalSpacer(24.dp)
            }

            // The key word inside the sentence is shown in bold
            val keyWord = stringResource(R.string.guest_profile_more_guests_key_word)
            // The key word is formatted into the sentence, and indexOf finds where it first
            // appears. For example, with the sentence "Get more guests" and the key word "more",
            // the start is 4 and the bold span covers characters 4 to 8.
            val moreGuests = stringResource(R.string.guest_profile_more_guests, keyWord)
            val keyWordStart = moreGuests.indexOf(keyWord)
            Text(
                text = buildAnnotatedString {
                    append(moreGuests)
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        keyWordStart,
                        keyWordStart + keyWord.length
                    )
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalThemeColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalCustomTypography.current.body
            )

            VerticalSpacer(24.dp)

            // The button uses the same guest_profile_day string as the badge in DayPassCard. The
            // click is forwarded to onButtonClick through a lambda.
            StyledButton(
                size = ButtonSize.L,
                variant = ButtonVariant.BRAND,
                enabled = isButtonEnabled,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onButtonClick() },
                text = stringResource(R.string.guest_profile_day)
            )
        }
    }
}
