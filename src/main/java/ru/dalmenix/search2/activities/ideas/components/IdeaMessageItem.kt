/*
 * Draws one ready-made opening line as a card in a Compose layout. The card's own click and the
 * send button both pass the text to onClick, while the edit button passes it to editClick. A
 * caller therefore tells sending from editing only by which callback fires.
 */
package ru.dalmenix.search2.activities.ideas.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import mint.dating.R
import ru.dalmenix.search2.data.IntroPrompt

/**
 * One ready-made first message: its text on a rounded card, with a button that sends it as it is
 * and one that opens it for editing. Tapping the text sends it too. Both callbacks get the text.
 */
@Composable
fun IdeaMessageItem(
    data: IntroPrompt,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    onClick: (String) -> Unit = {},
    editClick: (String) -> Unit = {},
) {
    // The click comes before the padding, so the whole card reacts, 12 dp margin included. The
    // background is also placed before the padding, so it fills that margin too. widthIn caps the
    // card at 280 dp however long the text is.
    Column(
        modifier = modifier
            .widthIn(max = 280.dp)
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .clickable { onClick(data.text) }
            .padding(12.dp),
    ) {
        Text(text = data.text, style = MaterialTheme.typography.body2)
        Spacer(modifier = Modifier.size(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both buttons take the current content color, so they are tinted like the text around
            // them.
            WordIconButton(painterResource(R.drawable.ic_edit_24), stringResource(R.string.chat_menu_edit), LocalContentColor.current, { editClick(data.text) })
            Spacer(modifier = Modifier.width(4.dp))
            WordIconButton(painterResource(R.drawable.ic_send), stringResource(R.string.dialog_ideas_send), LocalContentColor.current, { onClick(data.text) })
        }
    }
}
