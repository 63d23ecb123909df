/*
 * Draws a support poll message as a padded column: the text, a 12 dp gap, then a centered row of
 * yes and no label buttons spaced 12 dp apart. Each button is drawn only when its click callback
 * is non-null, so one null callback leaves a single button, and two leave only the text. Both
 * buttons get the same selected flag, so they always show as selected or unselected together.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.location.ui.LabelButton
import mint.dating.R

class SupportPollBubble(
    private val text: String,
    private val textStyle: TextStyle,
    private val onYesClick: (() -> Unit)?,
    private val selected: Boolean,
    private val onNoClick: (() -> Unit)?
) {
    /**
     * This is a ColumnScope extension, so it can only be called inside a parent Column's content.
     */
    @Composable
    fun ColumnScope.Draw() {
        Column(
            Modifier.padding(12.dp)
        ) {
            Text(text, style = textStyle)

            Spacer(Modifier.height(12.dp))

            // The align modifier comes from the inner Column's scope, so the row is centered
            // within the padded column whatever the text width.
            Row(
                Modifier.align(Alignment.CenterHorizontally),
                Arrangement.spacedBy(12.dp)
            ) {
                // The let only decides whether the button is composed; the property itself is
                // passed on as the click handler.
                onYesClick?.let {
                    LabelButton.Draw(
                        label = stringResource(R.string.support_chat_polling_yes),
                        selected = selected,
                        icon = painterResource(R.drawable.ic_smile_good),
                        onClick = onYesClick
                    )
                }

                onNoClick?.let {
                    LabelButton.Draw(
                        label = stringResource(R.string.support_chat_polling_no),
                        selected = selected,
                        icon = painterResource(R.drawable.ic_smile_bad),
                        onClick = onNoClick
                    )
                }
            }
        }
    }
}
