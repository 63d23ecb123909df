package app.ui.html

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.NodeTraversor

/**
 * Only text is a remember key. Changing the weights, link colour, quote colour or underlineLinks
 * after the first composition does not rebuild the result.
 */
@Composable
fun rememberHtmlText(
    text: String,
    boldWeight: FontWeight = FontWeight.Normal,
    linkWeight: FontWeight = FontWeight.Normal,
    underlineLinks: Boolean = false,
    linkColor: Color = LocalAppColors.current.accent,
): AnnotatedString {
    val quoteColor: Color = LocalAppColors.current.accent
    val htmlTextStyle = LocalAppTypography.current

    return remember(text) {
        val customHTMLTags =
            mapOf(
                "h1" to htmlTextStyle.h1,
                "h2" to htmlTextStyle.h2,
                "h3" to htmlTextStyle.h3,
                "h4" to htmlTextStyle.h4,
                "h5" to htmlTextStyle.h5,
                "h6" to htmlTextStyle.h6,
            )

        val visitor =
            HtmlSpanVisitor(
                customHTMLTags,
                bTagWeight = boldWeight,
                boldColor = null,
                quoteColor = quoteColor,
                aTagWeight = linkWeight,
                linkColor = linkColor,
                underlineLinks = underlineLinks,
            )

        // Body fragment parsing: the nodes land in the body of a html/head/body skeleton.
        val doc: Document = Jsoup.parseBodyFragment(text)
        // Traversal starts at body, so head and the wrapper elements produce no text. body itself
        // matches no handled tag.
        NodeTraversor.traverse(visitor, doc.body()!!)
        visitor.spanBuilder.toAnnotatedString()
    }
}
