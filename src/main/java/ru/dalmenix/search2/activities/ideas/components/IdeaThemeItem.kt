/*
 * Renders one idea theme as a card that can be expanded: a header row shows the title and a
 * chevron, and tapping it shows or hides a horizontal, paged list of that theme's prompts. A
 * single remembered boolean drives the title weight, the chevron's rotation and tint, and whether
 * the list is composed. Prompts come from a paging flow requested by theme id, and taps on a
 * prompt are forwarded to the caller with that prompt's id.
 */
package ru.dalmenix.search2.activities.ideas.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.noRippleClickable
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme

/**
 * Each callback receives the id of the tapped prompt and the string that IdeaMessageItem passes to
 * its own callback; the theme's id is only used to request the prompt flow.
 */
@Composable
fun IdeaThemeItem(
    ideaTheme: IntroTheme,
    getIntroPromptFlow: (themeId: Long) -> Flow<PagingData<IntroPrompt>>,
    onSendClick: (Long, String) -> Unit,
    onEditClick: (Long, String) -> Unit,
) {
    Column(
        modifier = Modifier.background(MainTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Whether the theme is expanded to show its prompts
        val actual = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .background(MainTheme.colors.backgroundCard)
                .fillMaxWidth()
                .noRippleClickable {
                    // Flipping this value recomposes the title, the chevron and the list together,
                    // so each tap alternates between collapsed and expanded.
                    actual.value = !actual.value
                }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = ideaTheme.title,
                style = TextStyle(fontSize = 16.sp),
                fontWeight = if (actual.value) FontWeight.Bold else FontWeight.Normal,
            )
            // The weighted spacer takes all free width, pushing the chevron to the row's right
            // edge whatever the title length.
            Spacer(Modifier.weight(1f))
            // Rotating by 180 degrees turns the down chevron upward while expanded, and it
            // switches to the primary colour at the same time.
            Icon(
                modifier = Modifier.rotate(if (actual.value) 180f else 0f),
                painter = painterResource(R.drawable.ic_support_chevron_down),
                contentDescription = null,
                tint = if (actual.value) MaterialTheme.colors.primary else MainTheme.colors.iconSecondary,
            )
        }

        // The flow is collected even while collapsed, so paged prompts start loading before the
        // first expand and stay available across toggles.
        val messages = getIntroPromptFlow(ideaTheme.id).collectAsLazyPagingItems()
        if (actual.value) {
            LazyRow(
                modifier = Modifier.defaultMinSize(minHeight = 140.dp),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // itemCount can include slots not loaded yet; for these the index lookup returns
                // null and nothing is drawn. Keys come from prompt ids, so two prompts with the
                // same id would give duplicate keys, which LazyRow does not allow.
                items(
                    count = messages.itemCount,
                    key = messages.itemKey { it.id }
                ) { index ->
                    messages[index]?.let { prompt ->
                        IdeaMessageItem(
                            data = prompt,
                            onClick = { onSendClick(prompt.id, it) },
                            editClick = { onEditClick(prompt.id, it) },
                        )
                    }
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun IdeaThemeItemPreview() {
    // The preview renders only an empty FragmentLayout, shown in both light and dark mode.
    FragmentLayout {
    }
}
