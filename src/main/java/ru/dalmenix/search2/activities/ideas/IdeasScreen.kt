/*
 * Shows a paged list of idea themes under a top bar, with a card that overlaps the top of the list
 * and holds an icon and a hint to pick a theme. Theme pages are collected from the given flow as
 * lazy paging items. Each loaded theme is drawn by IdeaThemeItem, which gets a function that loads
 * that theme's prompts and receives the send and edit callbacks as passed in. The close request
 * goes to the top bar. A light and dark preview feeds forty fixed themes and empty prompt flows.
 */
package ru.dalmenix.search2.activities.ideas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.ideas.components.IdeaThemeItem
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.core_ui.theme.ChatTheme
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme

/**
 * Holds no state of its own: themes come from the flow, prompts from getIntroPromptFlow per theme
 * id, and every user action leaves through the callbacks.
 */
@Composable
fun IdeasScreen(
    introThemeFlow: Flow<PagingData<IntroTheme>>,
    getIntroPromptFlow: (id: Long) -> Flow<PagingData<IntroPrompt>>,
    onSendClick: (id: Long, text: String) -> Unit,
    onEditClick: (id: Long, text: String) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = MainTheme.colors.backgroundGreyBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts with itemCount 0 and grows as pages arrive, which recomposes the list below.
        val introThemesPagingItems = introThemeFlow.collectAsLazyPagingItems()
        TopBar(
            title = stringResource(R.string.dialog_ideas),
            onClose = onClose,
        )
        // A Box draws its children in order, so the Row declared after the LazyColumn is painted
        // over the list.
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(top = 80.dp, bottom = 16.dp)
            ) {
                // The top corner piece is added only when at least one theme exists, so an empty
                // result shows no stray list edges.
                if (introThemesPagingItems.itemCount > 0) {
                    item { IdeaTopCornersBackground() }
                }
                items(
                    count = introThemesPagingItems.itemCount,
                    key = introThemesPagingItems.itemKey { it.id },
                ) { index ->
                    introThemesPagingItems[index]?.let {
                        // Keyed on getIntroPromptFlow, the wrapper lambda stays the same object
                        // across recompositions until a different function is passed.
                        remember(getIntroPromptFlow) { { id: Long -> getIntroPromptFlow(id) } }.also { loadPrompts ->
                            IdeaThemeItem(
                                ideaTheme = it,
                                getIntroPromptFlow = loadPrompts,
                                onSendClick = onSendClick,
                                onEditClick = onEditClick,
                            )
                        }
                    }
                }
                // The bottom corner piece has the same non-empty condition as the top one, so the
                // list frame opens and closes together.
                if (introThemesPagingItems.itemCount > 0) {
                    item { IdeaBottomCornersBackground() }
                }
            }
            // The header card is full width, with only its bottom corners rounded by 16dp, so it
            // looks attached to the top bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MainTheme.colors.backgroundCard,
                        shape = RoundedCornerShape(
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon has no content description, so only the hint text beside it gives the
                // card its meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_lamp_40),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.dialog_ideas_pick_theme),
                    style = TextStyle(fontSize = 16.sp),
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun IdeasScreenPreview() {
    // Builds 40 themes with ids 0 to 39. For example, it = 3 gives id 3L and a title ending in 3.
    val data = (0..<40).map { IntroTheme(id = it * 1L, title = "Тема $it") }
    FragmentLayout {
        ChatTheme {
            // The preview callbacks are remembered so the screen gets the same lambda objects on
            // each recomposition.
            IdeasScreen(
                introThemeFlow = flowOf(PagingData.from(data)),
                getIntroPromptFlow = remember { { _ -> emptyFlow() } },
                onSendClick = remember { { _, _ -> } },
                onEditClick = remember { { _, _ -> } },
                onClose = remember { { } },
            )
        }
    }
}
