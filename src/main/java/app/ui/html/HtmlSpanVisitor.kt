/*
 * Turns a parsed HTML tree into a styled AnnotatedString as jsoup walks it. head is called on
 * entering each node and tail on leaving it, so every entry an element pushes in head is popped in
 * that element's tail. Text nodes become plain text, while tags become paragraph styles, span
 * styles, a link annotation, or inserted newlines and bullets. Three flags carry list and
 * line-break state from one call to the next. The result is read from spanBuilder after traversal;
 * the builder only ever grows, so a reused instance appends to its earlier output.
 */
package app.ui.html

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.em
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import android.graphics.Color as AndroidColor

/**
 * A null colour becomes Color.Unspecified, so the surrounding text colour applies. Each customTags
 * entry maps a tag name to a style that is applied inside its own paragraph.
 */
class HtmlSpanVisitor(
    private val customTags: Map<String, TextStyle>,
    private val bTagWeight: FontWeight,
    private val boldColor: Color?,
    private val quoteColor: Color?,
    private val aTagWeight: FontWeight,
    private val linkColor: Color?,
    private val underlineLinks: Boolean,
) : NodeVisitor {
    /**
     * These two flags are set while inside a ul or ol. li reads them to decide on a bullet and a
     * leading newline, and closing a list clears its flag.
     */
    private var inUnorderedList: Boolean = false
    private var inOrderedList: Boolean = false
    /**
     * This flag is true just after a br. It stays true until the next text node, or until any
     * non-br element closes.
     */
    private var atBreak: Boolean = false
    val spanBuilder = AnnotatedString.Builder()

    /**
     * The pop counts must mirror head so that the builder's stack stays balanced: one pop for tags
     * that pushed once, two for tags that pushed twice.
     */
    override fun tail(
        node: Node,
        depth: Int,
    ) {
        if (node is Element) {
            val tagName = node.tagName()
            if (tagName == "p" ||
                tagName in
                listOf(
                    "b",
                    "i",
                    "u",
                    "li",
                    "small",
                    "big",
                    "sub",
                    "sup",
                    "font",
                )
            ) {
                spanBuilder.pop()
            } else if (customTags.containsKey(tagName) ||
                tagName == "blockquote" ||
                tagName == "a"
            ) {
                // Each of these tags pushed two entries in head. For a, the first pop removes the
                // link style and the second removes the URL annotation.
                spanBuilder.pop()
                spanBuilder.pop()
            } else if (tagName == "ul") {
                inUnorderedList = false
            } else if (tagName == "ol") {
                inOrderedList = false
            }

            // Closing any element other than br ends the break state, so text after, for example,
            // a closing b tag keeps its leading space.
            if (tagName != "br") {
                atBreak = false
            }
        }
    }

    override fun head(
        node: Node,
        depth: Int,
    ) {
        // Text that is only whitespace is skipped. text() collapses runs of whitespace into single
        // spaces.
        if (node is TextNode) {
            val text = node.wholeText
            if (!StringUtil.isBlank(text)) {
                // After a br, text such as " next" is added as "next", so the new line starts
                // flush.
                if (atBreak) {
                    spanBuilder.append(node.text().trim())
                    atBreak = false
                } else {
                    spanBuilder.append(node.text())
                }
            }
        } else if (node is Element) {
            val tagName = node.tagName()
            // br pushes no style, so tail has nothing to pop for it.
            if (tagName == "br") {
                atBreak = true
                spanBuilder.append("\n")
            } else if (tagName == "p") {
                spanBuilder.pushStyle(ParagraphStyle())
                // A paragraph gets a leading newline only when it is not its parent's first child.
                // For example, "<p>a</p><p>b</p>" gives "a\nb" with no newline before a.
                if (node.siblingIndex() != 0) {
                    spanBuilder.append("\n")
                }
            } else if (tagName == "b") {
                spanBuilder.pushStyle(
                    SpanStyle(
                        color = boldColor ?: Color.Unspecified,
                        fontWeight = bTagWeight,
                    ),
                )
            } else if (tagName == "i") {
                // FontStyle(1) is the value of FontStyle.Italic.
                spanBuilder.pushStyle(
                    SpanStyle(
                        fontStyle = FontStyle(1),
                    ),
                )
            } else if (tagName == "u") {
                spanBuilder.pushStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline,
                    ),
                )
            } else if (tagName == "ul" || tagName == "ol") {
                // The list itself only adds a half-size space in its own paragraph. Both pushes
                // are popped right here, which is why tail only resets the flags for ul and ol.
                spanBuilder.pushStyle(ParagraphStyle())
                // Tiny spacer span before the list items.
                spanBuilder.pushStyle(SpanStyle(fontSize = 0.5.em))
                spanBuilder.append(" ")
                spanBuilder.pop()
                spanBuilder.pop()

                if (tagName == "ul") {
                    inUnorderedList = true
                } else if (tagName == "ol") {
                    inOrderedList = true
                }
            } else if (tagName == "li") {
                spanBuilder.pushStyle(ParagraphStyle(textIndent = TextIndent(0.85.em, 1.5.em)))

                // Items inside a list are separated by their own paragraph style. A newline is
                // added only for an li outside any list that is not its parent's first child.
                if (node.siblingIndex() != 0 && !inUnorderedList && !inOrderedList) {
                    spanBuilder.append("\n")
                }

                // Ordered items get neither a bullet nor a number. Only unordered items and items
                // outside a list get "• ".
                if (!inOrderedList) {
                    spanBuilder.append("• ")
                }
            } else if (tagName == "small" || tagName == "big") {
                spanBuilder.pushStyle(
                    SpanStyle(
                        fontSize = if (tagName == "small") 0.8.em else 1.2.em,
                    ),
                )
            } else if (tagName == "sub" || tagName == "sup") {
                // sub moves the baseline down by half and sup moves it up by half, both at 80%
                // size.
                spanBuilder.pushStyle(
                    SpanStyle(
                        baselineShift =
                            BaselineShift(
                                if (tagName == "sub") {
                                    -0.5f
                                } else {
                                    0.5f
                                },
                            ),
                        fontSize = 0.8.em,
                    ),
                )
            } else if (customTags.containsKey(tagName)) {
                // A span style is always pushed, even through the fallback, so the two pops in
                // tail stay matched.
                spanBuilder.pushStyle(ParagraphStyle())
                spanBuilder.pushStyle(customTags[tagName]?.toSpanStyle() ?: SpanStyle())
                if (node.siblingIndex() != 0) {
                    spanBuilder.append("\n")
                }
            } else if (tagName == "blockquote") {
                spanBuilder.pushStyle(ParagraphStyle())
                spanBuilder.pushStyle(
                    SpanStyle(
                        color = quoteColor ?: Color.Unspecified,
                        fontStyle = FontStyle(1),
                    ),
                )
                if (node.siblingIndex() != 0) {
                    spanBuilder.append("\n")
                }
            } else if (tagName == "font") {
                // A missing or malformed color attribute leaves the text color unchanged.
                val fontColor =
                    try {
                        Color(AndroidColor.parseColor(node.attr("color")))
                    } catch (e: RuntimeException) {
                        Color.Unspecified
                    }
                spanBuilder.pushStyle(SpanStyle(color = fontColor))
            } else if (tagName == "a") {
                // The href is attached under TAG_URL across the link's text range, so the target
                // can be looked up by that tag at any offset inside the link.
                spanBuilder.pushStringAnnotation("TAG_URL", node.attr("href"))
                spanBuilder.pushStyle(
                    SpanStyle(
                        color = linkColor ?: Color.Unspecified,
                        fontWeight = aTagWeight,
                        textDecoration = if (underlineLinks.not()) null else TextDecoration.Underline,
                    ),
                )
            }
        }
    }
}
