/*
 * Renders the body of one support chat bubble inside a BoxScope. It picks the text to show, then
 * hands off to either the text-only layout or the image layout from SupportChatComponents. The
 * read flag and both timestamps are passed through unchanged.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search.R
import ru.dalmenix.search2.repositories.support.data.TicketMessage

private class MessageItemBubbleContent(
    private val isMy: Boolean,
    private val data: TicketMessage,
    private val imagesLinks: List<Pair<String, String>>?,
    private val components: SupportChatComponents,
    private val showRead: Boolean
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(p1: BoxScope) = with(p1) {
        // Показываем сообщение о закрытии чата только для сообщений поддержки,
        // своё пользовательское сообщение всегда показываем как есть.
        val textMessage = if (!isMy && data.isClosed) {
            stringResource(R.string.support_chat_closed_message)
        } else {
            // A blank message becomes null, so a bubble with only images carries no text.
            data.message.takeIf { it.isNotBlank() }
        }
        // Both a null list and an empty list go to the text-only layout, so the image layout only
        // ever receives a non-empty list.
        if (imagesLinks.isNullOrEmpty()) {
            components.BubbleContentOnlyText(
                text = textMessage,
                isBubbleFromLawSide = isMy.not(),
                showRead = showRead,
                createdAt = data.createdAt,
                editedTimestamp = data.editedAt
            )
        } else {
            components.BubbleContentWithImages(
                links = imagesLinks,
                text = textMessage,
                isBubbleFromLawSide = isMy.not(),
                showRead = showRead,
                createdAt = data.createdAt,
                editedTimestamp = data.editedAt
            )
        }
    }
}
