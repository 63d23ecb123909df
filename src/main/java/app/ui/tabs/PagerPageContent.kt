/*
 * Renders one pager page from the third list of the tab state and picks a layout by the type of
 * the entry. Each branch skips content whose text is empty. An index past the end of the list
 * gives null, and an entry of any other type matches no branch, so in both cases the page stays
 * blank.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.util.collectTexts
import app.payment.threeds.renderDetailsAttributes
import fj.renderDetailsSummary
import app.text.allTextsEmpty
import app.profile.PageBlock
import app.profile.PageContentType
import app.alrovio.renderDetails
import app.alrovio.renderSections

@Composable
internal fun PagerPageContent(
    pagerState: State<Triple<Any?, List<String>, List<Any?>>>,
    page: Int
) {
    val pageContent = pagerState.value.third.getOrNull(page)
    when (pageContent) {
        is PageContentType.Sections -> {
            if (!pageContent.isEmpty()) {
                renderSections(
                    pageContent,
                    false
                )
            }
        }

        is PageContentType.Details -> {
            // Summary and attributes are tested separately, so either one can show alone, with 4dp
            // between them when both show.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (!pageContent.summary.allTextsEmpty()) {
                    renderDetailsSummary(pageContent, false)
                }
                if (!pageContent.attributes.collectTexts().allTextsEmpty()) {
                    renderDetailsAttributes(pageContent, false)
                }
            }
        }

        is PageBlock -> {
            if (!pageContent.isEmpty()) {
                renderDetails(
                    pageContent,
                    false
                )
            }
        }
    }
}
