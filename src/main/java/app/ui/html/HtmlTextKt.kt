package app.ui.html

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppColors
import app.theme.appTheme
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.FormElement
import org.jsoup.parser.HtmlTreeBuilder
import org.jsoup.parser.HtmlTreeBuilderState
import org.jsoup.parser.Parser
import org.jsoup.parser.Tag
import org.jsoup.parser.TokeniserState
import org.jsoup.select.NodeTraversor

/**
 * Only string is a remember key. Changing the weights, link colour, quote colour or underlineLinks
 * after the first composition does not rebuild the result.
 */
@Composable
fun rememberHtmlText(
    string: String,
    boldWeight: FontWeight = FontWeight.Normal,
    linkWeight: FontWeight = FontWeight.Normal,
    underlineLinks: Boolean = false,
    linkColor: Color = LocalAppColors.current.accent,
): AnnotatedString {
    val quoteColor: Color = LocalAppColors.current.accent

    return remember(string) {
        val htmlTextStyle = appTheme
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

        // Jsoup fragment parsing, inlined, with the body element as the context.
        val doc: Document =
            Document("").run {
                // A minimal html/head/body skeleton gives the fragment a body element to use as
                // its parsing context.
                val element = appendElement("html")
                element.appendElement("head")
                element.appendElement("body")
                val body = body()
                run {
                    val treeBuilder =
                        HtmlTreeBuilder().apply {
                            @Suppress("SETTER_PROJECTED_OUT")
                            this.state = HtmlTreeBuilderState.Initial
                            this.initialiseParse(string.reader(), Parser(this))
                            contextElement = body
                            fragmentParsing = true
                        }

                    var rootElement: Element? = null
                    if (body != null) {
                        body.ownerDocument()?.let {
                            treeBuilder.doc.quirksMode(it.quirksMode())
                        }

                        // The context is always the body element, so the tokeniser starts in Data
                        // state. The other branches are jsoup's rules for other context tags.
                        val parentTag = body.tagName()
                        if (parentTag in listOf("title", "textarea")) {
                            treeBuilder.tokeniser.state = TokeniserState.Rcdata
                        } else if (parentTag in listOf("iframe", "noembed", "noframes", "style", "xmp")) {
                            treeBuilder.tokeniser.state = TokeniserState.Rawtext
                        } else if (parentTag == "script") {
                            treeBuilder.tokeniser.state = TokeniserState.ScriptData
                        } else if (parentTag == "noscript") {
                            treeBuilder.tokeniser.state = TokeniserState.Data
                        } else if (parentTag == "plaintext") {
                            treeBuilder.tokeniser.state = TokeniserState.Data
                        } else {
                            treeBuilder.tokeniser.state = TokeniserState.Data
                        }
                        // Parsed nodes collect under this detached html root and are moved into
                        // the real body afterwards.
                        rootElement = Element(Tag.valueOf("html", treeBuilder.settings), "", null)
                        treeBuilder.doc.appendChild(rootElement)
                        treeBuilder.stack.add(rootElement)

                        treeBuilder.resetInsertionMode()
                        // The nearest form among body and its ancestors becomes the form element,
                        // so parsed form controls attach to it.
                        val formList = body.parents()
                        formList.add(0, body)
                        for (el in formList as Iterable<Element?>) {
                            if (el is FormElement) {
                                treeBuilder.formElement = el as FormElement
                                break
                            }
                        }
                    }
                    treeBuilder.runParser()
                    val dbody = body
                    val parsedNodes =
                        if (dbody != null) {
                            rootElement!!.childNodes()
                        } else {
                            treeBuilder.doc.childNodes()
                        }.toTypedArray()

                    // Append all the parsed nodes to the empty/dummy parent.
                    parsedNodes.drop(1).forEach { it.remove() }
                    // appendChild moves each node, detaching it from the temporary root.
                    parsedNodes.forEach { node ->
                        dbody.appendChild(node)
                    }
                    this
                }
            }
        // Traversal starts at body, so head and the wrapper elements produce no text. body itself
        // matches no handled tag.
        NodeTraversor.traverse(visitor, doc.body()!!)
        visitor.spanBuilder.toAnnotatedString()
    }
}
