/*
 * Renders one FAQ entry inside an animated visibility block. The entry's HTML becomes an annotated
 * string whose links use the theme link color and open through a URL opener bound to the
 * fragment's activity. A go-to-chat section may follow, and a divider always ends the entry. The
 * chat section reads the faqInfo state, so it appears or disappears on recomposition as that state
 * changes.
 */
package app.callbacks4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.UrlOpener
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton2
import app.theme.LocalAppColors
import app.tickets.TicketData
import app.compose.state.FullWidthDivider
import mint.dating.R

/**
 * FAQ content: the HTML text with clickable links and, when the chat may be opened,
 * a description with a button that leads to the support chat.
 */
public class SupportFaqContent(
    private val faqConfig: TicketData.Item,
    private val host: SupportFaqComponents,
    private val faqInfo: MutableState<TicketData.PhotoData2.Info?>,
    private val faqState: TicketData.PhotoData2
) : Function1<AnimatedVisibilityScope, Unit> {
    @Composable
    public override operator fun invoke(scope: AnimatedVisibilityScope) {
        val fragment = host.fragment
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp)) {
            // remember keeps one opener for this composition position instead of building a new
            // one on each recomposition. The listener is keyed on the opener, so it is rebuilt
            // only when the opener changes.
            val opener = remember { UrlOpener(fragment.requireActivity()) }
            val linkListener = remember(opener) { LinkOpenListener(opener) }
            // Links in the HTML are styled by TextLinkStyles, and clicks on them go to
            // linkListener.
            Text(
                text = AnnotatedString.fromHtml(
                    faqConfig.html,
                    TextLinkStyles(
                        SpanStyle(
                            color = LocalAppColors.current.linkColor,
                            fontWeight = FontWeight.d,
                            textDecoration = TextDecoration.c
                        )
                    ),
                    linkListener
                ),
                modifier = Modifier.padding(horizontal = 14.dp).padding(bottom = 12.dp),
                style = fragment.typography.small
            )
            Spacer(Modifier.height(16.dp))
            // This local shadows the constructor's faqConfig. From here on the name means the
            // current Info value, not the Item whose html is shown above.
            val faqConfig = faqInfo.value
            if (faqConfig != null) {
                // The section needs both a non-null Info and canOpenChat; if either fails, only
                // the spacer above and the divider are drawn.
                if (faqConfig.canOpenChat) {
                    Text(
                        text = stringResource(R.string.support_faq_to_chat_description),
                        fontSize = 14.sp,
                        style = fragment.typography.small
                    )
                    Spacer(Modifier.height(8.dp))
                    StyledButton2(
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.support_faq_to_chat),
                        ButtonSize.L,
                        onClick = remember(host, faqState) { FaqCallback(0, host, faqState) }
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            FullWidthDivider()
        }
    }
}
