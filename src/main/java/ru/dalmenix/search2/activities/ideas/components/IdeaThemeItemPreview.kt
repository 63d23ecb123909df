package ru.dalmenix.search2.activities.ideas.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.data.IntroTheme

import a4.i

@Preview
@Composable
private fun IdeaThemeItemPreview() {
    PreviewColumn {
        // The view and dispose callbacks ignore both of their arguments, so the preview tracks
        // nothing about visibility.
        IdeaThemeItem(
            data = IntroTheme(
                id = 1,
                name = "Theme 1"
            ),
            onThemeClick = { i.y() },
            onViewItem = { _, _ -> },
            onDisposeItem = { _, _ -> }
        )
    }
}
