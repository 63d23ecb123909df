package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R

@Composable
fun LampButton(
    modifier: Modifier = Modifier,
    onIdeaClick: () -> Unit,
) {
    // The padding is applied first, so it stays outside the touch target; the word sits under the
    // circle and takes the same tap.
    Column(
        modifier = modifier
            .padding(8.dp)
            .widthIn(max = 72.dp)
            .clickable(onClick = { onIdeaClick() }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_lamp_34),
            contentDescription = null,
            modifier = Modifier
                .background(color = MaterialTheme.colors.primary.copy(alpha = 0.3f), shape = CircleShape)
                .clip(shape = CircleShape),
            tint = MaterialTheme.colors.primary
        )
        Text(stringResource(R.string.dialog_ideas), color = MaterialTheme.colors.primary, fontSize = 10.sp, lineHeight = 12.sp, textAlign = TextAlign.Center)
    }
}
