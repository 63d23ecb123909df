/*
 * Shows IdeaMessageItem in the IDE preview for one sample IntroPrompt, inside a full-width column
 * padded by 16 dp and aligned to the top start.
 */
package ru.dalmenix.search2.activities.ideas.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.data.IntroPrompt

/**
 * showBackground draws a background behind the preview.
 */
@Preview(showBackground = true)
@Composable
private fun IdeaMessageItemPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The only data is this one prompt, with themeId and id both 1, so exactly one item
        // renders.
        IdeaMessageItem(
            data = IntroPrompt(
                themeId = 1,
                id = 1,
                text = "Theme 1"
            )
        )
    }
}
