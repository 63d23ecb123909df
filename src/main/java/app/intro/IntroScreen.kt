/*
 * Shows one intro theme as a collapsible section: tapping the header row flips a local expanded
 * flag, and while that flag is set a horizontal, paged row of prompt cards appears below the
 * header. The prompts come from the caller's flow factory, which is called with the theme id and
 * collected into lazy paging items. Each card reports send or edit with the prompt's text. This
 * screen adds the prompt id before passing both to the caller's handlers.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.theme.AppThemes
import app.modifier.clickableModifier
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme
import mint.dating.R

@Composable
fun IntroScreen(
    theme: IntroTheme,
    getIntroPromptFlow: (Long) -> Flow<PagingData<IntroPrompt>>,
    onSendClick: (Long, String) -> Unit,
    onEditClick: (Long, String) -> Unit,
) {
    Column(
        modifier = Modifier.background(AppThemes.colors.current.background),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag is held with remember, so the section starts collapsed again whenever this
        // composable re-enters composition.
        var expanded by remember { mutableStateOf(false) }

        // Header row: tapping it expands or collapses the prompt list
        Row(
            modifier = Modifier
                .background(AppThemes.colors.current.background)
                .fillMaxWidth(1f)
                .clickableModifier { expanded = !expanded }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title's weight is the text cue for the open state: bold while expanded, normal
            // while collapsed.
            Text(
                text = theme.title,
                fontWeight = if (expanded)
                    FontWeight.Bold
                else
                    FontWeight.Normal,
                style = TextStyle(fontSize = 16.sp)
            )
            // This weighted spacer takes all leftover width, which pins the chevron to the right
            // edge of the header.
            Spacer(modifier = Modifier.weight(1f))
            // When expanded, the chevron turns 180 degrees so it points up, and it switches from
            // the inactive to the active icon tint.
            Icon(
                painter = painterResource(R.drawable.ic_support_chevron_down),
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 0f),

                tint = if (expanded)
                    AppThemes.colors.current.iconActive
                else
                    AppThemes.colors.current.iconInactive

            )
        }

        // Collection happens before the expanded check, so the paging items exist whether or not
        // the row is showing. The flow factory is always asked with this theme's id, so each theme
        // gets its own prompt list.
        val promptLazyItems = getIntroPromptFlow.invoke(theme.id).collectAsLazyPagingItems()

        if (expanded) {

            LazyRow(
                Modifier.heightIn(max = 140.dp),

                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp
                ),

                ) {

                // Items are keyed by prompt id, so each card keeps its item state when more pages
                // load and positions shift.
                items(
                    promptLazyItems.itemCount,

                    key = promptLazyItems.itemKey { it.id },

                    ) { index ->
                    val promptItem = promptLazyItems[index]

                    // A null entry is a slot whose item has not loaded yet; nothing is drawn for
                    // it until the item arrives.
                    if (promptItem != null) {
                        // The card reports only the text, so the prompt id is captured here. For
                        // example, a send on prompt 7 with text "Hi" reaches the caller as (7,
                        // "Hi").
                        PromptItem(
                            prompt = promptItem,
                            onSendClick = { txt -> onSendClick(promptItem.id, txt) },
                            onEditClick = { txt -> onEditClick(promptItem.id, txt) }
                        )
                    }

                }
            }

        }
    }
}
