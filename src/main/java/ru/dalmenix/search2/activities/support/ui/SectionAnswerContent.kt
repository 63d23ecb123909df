package ru.dalmenix.search2.activities.support.ui

import P2.e
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R_2
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.OutlinedButton
import ru.dalmenix.search2.core_ui.components.StockDivider
import ru.dalmenix.search2.repositories.support.data.Answer
import ru.dalmenix.search2.repositories.support.data.Section

/**
 * Body of an expanded answer: the text, an optional way into the support chat, and a closing
 * divider.
 */
private class SectionAnswerContent(
    private val answer: Answer,
    private val components: SupportFaqComponents,
    private val detailsState: MutableState<Section.Data?>,
    private val section: Section
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope): Unit = with(p1) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Link taps are passed to components.view.openLink with the tapped value.
            e.a(
                text = answer.body,
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(bottom = 12.dp),
                linkColor = MaterialTheme.colors.primary,
                style = components.view.supportStyles.answerTextStyle,
                onClickLink = {
                    components.view.openLink(it)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Reading the state here recomposes this block when details arrive. While details are
            // null or showSupport is false, the chat prompt stays hidden.
            val data = detailsState.value
            if (data != null && data.showSupport) {
                Text(
                    text = stringResource(R_2.string.support_faq_to_chat_description),
                    style = components.view.supportStyles.answerTextStyle,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R_2.string.support_faq_to_chat),
                    size = ButtonSize.L,
                ) {
                    // The new chat is tied to this section's id, not to the loaded details.
                    components.view.model.chat.newChat(section.id)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Drawn in both cases, so answers stay separated whether or not the chat prompt is
            // shown.
            StockDivider()
        }
    }
}
