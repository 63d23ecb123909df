/*
 * Draws one prompt as a fixed-size card, with the prompt text at the top and a send button and a
 * round edit icon pinned to the bottom. Both actions hand back only the prompt's text, so the
 * caller must work out which prompt was used, as IntroScreen does by wrapping each handler with
 * the prompt id. The card's background defaults to the theme's card colour but can be overridden.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.modifier.clickableModifier
import mint.dating.R
import ru.dalmenix.search2.data.IntroPrompt

/**
 * The backgroundColor default is read from the current theme each time the card is composed.
 * IntroScreen never passes a value, so its cards always use the theme card colour.
 */
@Composable
fun PromptItem(
    prompt: IntroPrompt,
    backgroundColor: Color = AppThemes.colors.current.cardColor,
    onSendClick: (String) -> Unit,
    onEditClick: (String) -> Unit,
) {
    // Fixed-size card with a rounded border and background
    Column(
        modifier = Modifier
            .width(270.dp)
            .height(230.dp)
            .border(1.dp, AppThemes.colors.current.cardBorder, RoundedCornerShape(18.dp))
            .background(backgroundColor, RoundedCornerShape(18.dp))
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = prompt.text,
            style = TextStyle(fontSize = 16.sp)
        )
        // This weighted spacer absorbs the card's remaining height, which keeps the action row at
        // the bottom however short the prompt text is.
        Spacer(modifier = Modifier.weight(1f))
        Row {
            // With weight(1f), the send button takes all the row width left after the 16dp gap and
            // the edit icon. The CUSTOM variant draws it with the primary colour on the secondary
            // colour.
            StyledButton(
                text = stringResource(R.string.dialog_ideas_send),
                onClick = {
                    onSendClick.invoke(prompt.text)
                },
                variant = ButtonVariant.CUSTOM,
                colors = app.theme.ButtonColors(
                    content = AppThemes.colors.current.primaryColor,
                    background = AppThemes.colors.current.secondaryColor,
                ),
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(16.dp))
            // The edit icon sits on a circular accent background. Tapping it reports the same
            // prompt text as send, so the two actions differ only in which callback fires.
            Icon(
                painter = painterResource(R.drawable.ic_edit_20),
                contentDescription = null,
                modifier = Modifier
                    .background(AppThemes.colors.current.accentLight, CircleShape)
                    .padding(10.dp)
                    .clickableModifier { onEditClick(prompt.text) },
                tint = AppThemes.colors.current.iconTint
            )
        }
    }
}
