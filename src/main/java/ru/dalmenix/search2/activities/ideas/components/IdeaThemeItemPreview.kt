package ru.dalmenix.search2.activities.ideas.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.PagingData
import kotlinx.coroutines.flow.flowOf

import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.data.IntroTheme

@Preview
@Composable
private fun IdeaThemeItemPreview() {
    PreviewColumn {
        // The theme has no prompts and the callbacks ignore their arguments, so the preview shows
        // the collapsed theme only.
        IdeaThemeItem(
            ideaTheme = IntroTheme(
                id = 1,
                title = "Theme 1"
            ),
            getIntroPromptFlow = { flowOf(PagingData.empty()) },
            onSendClick = { _, _ -> },
            onEditClick = { _, _ -> }
        )
    }
}
