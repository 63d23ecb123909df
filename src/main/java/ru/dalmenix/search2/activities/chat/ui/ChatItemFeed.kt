/*
 * Shows a chat message that shares a feed post. The bubble is aligned by who sent it and holds a
 * post preview card, with a footer row of reactions and a timestamp under it. ChatItemFeed lays
 * out the bubble and passes the repository down to FeedMessageContent. That composable starts with
 * null data and loads the post once per postId through getFeedData, which runs on the IO
 * dispatcher. Until the load ends, the photo gets a null URL and the open button is disabled; once
 * isValid() returns false, a removed-post label replaces the button.
 */
package ru.dalmenix.search2.activities.chat.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.core_ui.components.PollingButton
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.common.FeedMessageData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.FeedsRepository

@Composable
fun ChatItemFeed(
    data: ChatItemVO.Feed,
    feedsRepository: FeedsRepository?,
    animate: Boolean = false,
    onOpenFeed: (Long) -> Unit,
    onReaction: (String) -> Unit
) {
    // The owner's messages go to the end edge and others to the start. Because the error indicator
    // comes first in this row, it always sits on the start side of the bubble.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator and its 12dp gap take part in the layout only when the item has an error,
        // so bubbles without errors keep their full alignment.
        if (data.common.hasError) {
            ErrorIndicator()
            Spacer(modifier = Modifier.width(12.dp))
        }
        val styles = LocalChatStyles.current
        ChatBubble(
            color = if (data.common.isOwner) styles.messageUserBackgroundColor else styles.messageIncomingBackgroundColor
        ) {
            ConstraintLayout(modifier = Modifier.wrapContentWidth()) {
                // ConstraintLayout lets the footer's width follow the content. The footer links
                // both edges to the parent and uses fillToConstraints, so it spans the width set
                // by the content box and never widens the bubble.
                val (content, footer) = createRefs()
                Box(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                ) {
                    FeedMessageContent(
                        data = data,
                        repository = feedsRepository,
                        onOpenFeed = onOpenFeed
                    )
                }
                Row(
                    modifier = Modifier
                        .constrainAs(footer) {
                            top.linkTo(content.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    ReactionsRow(
                        reactions = data.common.reactions,
                        isIncoming = !data.common.isOwner,
                        styles = styles,
                        onReaction = onReaction,
                        animate = animate
                    )
                    // This weighted spacer takes all the space the reactions leave, so the
                    // timestamp stays at the end edge whatever the number of reactions.
                    Spacer(modifier = Modifier.weight(1f))
                    ChatBubbleTimestamp(
                        data.common.createdAt,
                        null,
                        data.common.bubbleState,
                        style = styles.messageTimeStyle
                    )
                }
            }
        }
    }
}

@Composable
internal fun FeedMessageContent(
    data: ChatItemVO.Feed,
    repository: FeedsRepository?,
    onOpenFeed: (Long) -> Unit
) {
    // Null here means the post is not loaded yet, or there is no repository to load it from. The
    // value is kept across recompositions only while this item stays in composition.
    var feedData by remember { mutableStateOf<FeedMessageData?>(null) }
    // The effect is keyed by postId, so a new postId cancels the running load and starts another.
    // With a null repository the state is set to null, so the button stays disabled.
    LaunchedEffect(key1 = data.postId) {
        feedData = repository?.let { getFeedData(repository = it, postId = data.postId) }
    }
    // IntrinsicSize.Min caps the row at its content's minimum height. Without it, the 2dp bar's
    // fillMaxHeight would stretch to all the height on offer instead of matching the column.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(MaterialTheme.colors.primary)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The width is fixed, so the 4:3 photo below is always 210 × 157.5dp, whether or not a
        // preview URL is present.
        Column(
            modifier = Modifier.width(210.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AsyncPhoto(
                url = feedData?.previewUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(4f / 3),
                crossfade = true
            )
            val styles = LocalChatStyles.current
            feedData?.bodyText?.let {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = it,
                    style = styles.messageLabelStyle
                )
            }
            // The fixed 44dp height keeps the card the same size whether it shows the removed
            // label or the button.
            Box(
                modifier = Modifier.height(44.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                val feedValue = feedData
                // Null data counts as still loading, not as removed, so it falls through to the
                // disabled button.
                if (feedValue != null && !feedValue.isValid()) {
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(id = R.string.feed_post_message_removed),
                        style = styles.messageLabelStyle
                    )
                } else {
                    PollingButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        text = stringResource(id = R.string.fragment_chat_open_post_item),
                        onClick = { onOpenFeed(data.postId) },
                        isEnabled = feedData != null,
                    )
                }
            }
        }
    }
}

@Preview(name = "Light", uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() = DemoPreview()

@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() = DemoPreview()

@Composable
private fun DemoPreview() = PreviewColumn {

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        ChatItemFeed(
            data = chatViewModel.feedPreviewInList,
            feedsRepository = FakeFeedsRepository(),
            onReaction = {},
            onOpenFeed = {},
        )
        ChatItemFeed(
            data = chatViewModel.feedPreviewOut,
            feedsRepository = FakeFeedsRepository(),
            onReaction = {},
            onOpenFeed = {},
        )
        ChatItemFeed(
            data = chatViewModel.feedPreviewError,
            feedsRepository = FakeFeedsRepository(),
            onReaction = {},
            onOpenFeed = {},
        )
    }

}

/**
 * Reads the cache first and returns the cached entry only when it has a previewUrl. A missing
 * cache entry, or one without a preview, leads to a repository fetch. Both calls run on
 * Dispatchers.IO, so the effect that calls this never does them on the UI thread.
 */
private suspend fun getFeedData(repository: FeedsRepository, postId: Long) = withContext(Dispatchers.IO) {
    val cacheFeed = repository.getFeedMessageCached(postId)
    if (cacheFeed?.previewUrl != null) {
        return@withContext cacheFeed
    } else {
        try {
            return@withContext repository.getFeedMessageAsync(postId)
        } catch (ex: TaborErrorException) {
            return@withContext FeedMessageData(false, null, null)
        }
    }
}
