/*
 * Renders paged intro prompts as full-width clickable cards in a lazy column and writes the tapped
 * prompt's id into the caller's selection flow, so whatever collects that flow reacts to the
 * choice. Rows are keyed by prompt id, so a row keeps its identity as pages load.
 */
package ru.dalmenix.search2.activities.developer_console

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalmenix.search2.data.IntroPrompt

internal class IntroPromptList(
    private val prompts: LazyPagingItems<IntroPrompt>,
    private val selection: MutableStateFlow<Long?>,
) {
    @Composable
    fun AnimatedVisibilityScope.RenderPromptList() {
        LazyColumn {
            buildItems(prompts, selection)
        }
    }

    private fun LazyListScope.buildItems(
        prompts: LazyPagingItems<IntroPrompt>,
        selection: MutableStateFlow<Long?>,
    ) {
        // itemKey uses the prompt id for loaded rows, and gives a placeholder row that has not
        // loaded yet a key based on its index.
        items(
            count = prompts.itemCount,
            key = prompts.itemKey(::promptKey),
        ) { index ->
            val prompt = prompts[index]

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        selectPrompt(selection, prompt)
                    }
                    .padding(8.dp),
            ) {
                IntroPromptItemContent(prompt)
            }
        }
    }

    private fun selectPrompt(
        selection: MutableStateFlow<Long?>,
        prompt: IntroPrompt?,
    ) {
        // Tapping a placeholder row, whose prompt is still null, clears the selection instead of
        // setting an id.
        selection.value = prompt?.id
    }

    private fun promptKey(prompt: IntroPrompt): Any {
        return prompt.id
    }
}
