/*
 * Builds a bottom-anchored panel of suggested opening messages for a chat: an optional native ad,
 * a header naming the chat partner, and a horizontally scrolling paged list of intro prompts. Data
 * arrives through lambdas. The ad is fetched once and remembered. Prompts come from a PagingData
 * flow that is collected into lazy items. Tapping or editing an item reports the prompt's id and
 * text back through the matching callback.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.mols.AdBlock
import ru.dalmenix.search2.activities.ideas.components.IdeaMessageItem
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.features.ads.NativeAdDelegate

/**
 * Both callbacks receive the prompt id together with the text reported by the item, so the caller
 * knows which suggestion was used.
 */
@Composable
fun IdeaSuggestions(
    opponentName: String,
    getIntroPromptFlow: () -> Flow<PagingData<IntroPrompt>>,
    fetchAd: () -> NativeAdDelegate?,
    onSendClick: (Long, String) -> Unit,
    onEditClick: (Long, String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weighted spacer takes all leftover height in the full-size column, pushing the ad,
        // header and list to the bottom of the available space.
        Spacer(modifier = Modifier.weight(1F))

        // A keyless remember runs fetchAd only on the first composition, so recompositions reuse
        // the same result; a null result skips the ad block entirely.
        remember {
            fetchAd()
        }?.let {
            AdBlock(it)
        }

        // IntrinsicSize.Min sizes the row to the height of its text column, which lets the
        // divider's fillMaxHeight draw a vertical line exactly as tall as the header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = MaterialTheme.colors.primary,
            )
            // weight(1F) gives the text all width left after the 1dp divider and paddings, so long
            // lines wrap instead of overflowing.
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.dialog_ideas_help),
                    color = MainTheme.colors.textPrimary,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The partner's name fills the format placeholder; maxLines = 2 stops a long name
                // from growing the header further.
                Text(
                    text = stringResource(id = R.string.dialog_ideas_messages_tailored_to_s_interests, opponentName),
                    color = MainTheme.colors.textSecondary,
                    maxLines = 2,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400),
                )
            }
        }

        // LazyPagingItems exposes itemCount and indexed access for the row below; reading an index
        // also lets the paging library load further pages.
        val getIntroPromptLazyData = getIntroPromptFlow().collectAsLazyPagingItems()

        // The minimum height keeps the row from collapsing while no prompts have loaded yet.
        LazyRow(
            modifier = Modifier.defaultMinSize(minHeight = 230.dp),
            contentPadding = PaddingValues(16.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys come from prompt ids, so items keep their identity when pages load or shift
            // entries; LazyRow requires these keys to be unique.
            items(
                count = getIntroPromptLazyData.itemCount,
                key = getIntroPromptLazyData.itemKey { it.id },
            ) { index ->
                val introPrompt = getIntroPromptLazyData[index]
                // Indexed access yields null for a slot that is not loaded yet, and such slots
                // render nothing.
                if (introPrompt != null) {
                    // Each callback captures this item's prompt id and forwards it with the text
                    // the item hands back.
                    IdeaMessageItem(
                        data = introPrompt,
                        backgroundColor = MainTheme.colors.backgroundCard,
                        onClick = { text ->
                            onSendClick(introPrompt.id, text)
                        },
                        editClick = { text ->
                            onEditClick(introPrompt.id, text)
                        },
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun IdeaSuggestionsPreview() {
    MainTheme {
    }
}
