/*
 * Converts a jsoup HTML node tree into a Compose AnnotatedString. The traversal calls head on
 * entering each node and tail on leaving it. head appends text and pushes paragraph, span and
 * link-annotation entries onto one shared AnnotatedString.Builder, and tail pops as many entries
 * as head pushed for the same tag, so each style covers only that element's content. The list
 * flags and the line-break flag carry state between calls, so an instance serves a single
 * traversal, and annotatedString should be read after it ends.
 */
package ru.dalmenix.search2.core_ui.utils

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
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * Keys of hTagStyles are tag names treated as headings, and only the span part of each TextStyle
 * is applied. A non-null liTagIndentValue sets the list item first-line indent in em and also
 * turns off bullets.
 */
class ComposeNodeVisitor(
    private val hTagStyles: Map<String, TextStyle>,
    private val liTagIndentValue: Double? = null,
    private val bTagWeight: FontWeight = FontWeight.Bold,
    private val bTagColor: Color? = null,
    private val quoteTagColor: Color? = null,
    private val aTagWeight: FontWeight = FontWeight.Bold,
    private val aTagColor: Color? = null,
    private val aTagUnderlined: Boolean = false
) : NodeVisitor {
    companion object {
        /**
         * Annotation tag under which each link's href value is stored over the range of the link
         * text.
         */
        const val TAG_URL = "TAG_URL"
    }
    private val builder = AnnotatedString.Builder()
    /**
     * Set by a br so the next non-blank text loses its leading whitespace. It is cleared after
     * that text is appended, or when any element other than br closes.
     */
    private var hasBr = false

    /**
     * Builds a new AnnotatedString from everything appended so far on every read.
     */
    val annotatedString get() = builder.toAnnotatedString()

    /**
     * True while inside a ul or ol. Items in an open list get their line breaks from their own
     * paragraph style rather than from a leading newline.
     */
    private var isUlOpened = false
    private var isOlOpened = false

    override fun head(node: Node, depth: Int) {
        if (node is TextNode) {
            if (!node.isBlank) {
                // For example, "a<br>   b" becomes "a\nb" because the spaces after the br are
                // trimmed.
                val textValue = if (hasBr) {
                    node.text().trimStart()
                } else {
                    node.text()
                }
                builder.append(textValue)
                hasBr = false
            }
        } else if (node is Element) {
            // Branch order decides the match: a tag handled by an earlier branch, such as p or b,
            // never uses an entry in hTagStyles with the same name.
            when (node.tag().normalName()) {
                "br" -> {
                    hasBr = true
                    builder.append("\n")
                }
                "p" -> {
                    builder.pushStyle(ParagraphStyle())

                    // siblingIndex counts all of the parent's child nodes, text nodes included, so
                    // only an element that is its parent's first child skips the newline.
                    if (node.siblingIndex() != 0) {
                        builder.append("\n")
                    }
                }
                "b" -> {
                    builder.pushStyle(SpanStyle(fontWeight = bTagWeight, color = bTagColor ?: Color.Unspecified))
                }
                "i" -> {
                    builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                }
                "u" -> {
                    builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                }
                "ul", "ol" -> {
                    // Insert a small spacer paragraph before the list
                    builder.pushStyle(ParagraphStyle())
                    builder.pushStyle(SpanStyle(fontSize = 0.5.em))
                    builder.append(" ")
                    // The spacer's paragraph and span are both popped here, so tail pops nothing
                    // for ul or ol.
                    builder.pop()
                    builder.pop()

                    when (node.tag().normalName()) {
                        "ul" -> {
                            isUlOpened = true
                        }
                        "ol" -> {
                            isOlOpened = true
                        }
                        else -> {}
                    }
                }
                "li" -> {
                    builder.pushStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = (liTagIndentValue ?: 0.85).em,
                                restLine = 1.5.em
                            )
                        )
                    )
                    // Items inside an open list get no newline. Outside a list, every item after
                    // the first child gets one.
                    if (node.siblingIndex() != 0 && !isUlOpened && !isOlOpened) {
                        builder.append("\n")
                    }
                    // An ol item gets neither a bullet nor a number, and no item gets a bullet
                    // when a custom indent is given.
                    if (liTagIndentValue == null && !isOlOpened) {
                        builder.append("•" + " ")
                    }
                }
                "small", "big" -> {
                    builder.pushStyle(SpanStyle(fontSize = if(node.tag().normalName() == "small") 0.8.em else 1.2.em))
                }
                "sub", "sup" -> {
                    val isSub = node.tag().normalName() == "sub"
                    builder.pushStyle(SpanStyle(fontSize = 0.8.em, baselineShift = if(isSub) BaselineShift.Subscript else BaselineShift.Superscript))
                }
                in hTagStyles -> {
                    // Every `h` tag can be placed right after `p` or some other tag
                    // So, before every `h` element we should create a new paragraph to clear all previous styles
                    builder.pushStyle(ParagraphStyle())

                    builder.pushStyle(hTagStyles[node.tag().normalName()]?.toSpanStyle() ?: SpanStyle())

                    // Don't put `\n` before first element
                    if (node.siblingIndex() != 0) {
                        builder.append("\n")
                    }
                }
                "blockquote" -> {
                    // Start a new paragraph before the quote to clear all previous styles
                    builder.pushStyle(ParagraphStyle())

                    builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic, color = quoteTagColor ?: Color.Unspecified))
                    if (node.siblingIndex() != 0) {
                        builder.append("\n")
                    }
                }
                "font" -> {
                    val colorString = node.attr("color")

                    // The color attribute must be in a format parseColor accepts; otherwise the
                    // text keeps its inherited color.
                    val color = runCatching { Color(android.graphics.Color.parseColor(colorString)) }
                        .getOrDefault(Color.Unspecified)
                    builder.pushStyle(SpanStyle(color = color))
                }
                "a" -> {
                    val tag = node.attr("href")

                    // The annotation and the span style are closed in tail by two pops, in reverse
                    // order.
                    builder.pushStringAnnotation(TAG_URL, tag)
                    builder.pushStyle(SpanStyle(fontWeight = aTagWeight, color = aTagColor ?: Color.Unspecified, textDecoration = if(aTagUnderlined) TextDecoration.Underline else null))
                }
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        if (node is Element) {
            when (node.tag().normalName()) {
                "p", "b", "i", "u", "li", "small", "big", "sub", "sup", "font" -> {
                    // Each of these tags pushed exactly one entry in head, so one pop restores the
                    // previous style.
                    builder.pop()
                }
                "blockquote", "a" -> {
                    builder.pop()
                    builder.pop()
                }
                in hTagStyles -> {
                    // Pop paragraph and span style
                    builder.pop()
                    builder.pop()
                }
                "ul" -> {
                    // The flag is recomputed from the ancestors, so when a nested list closes
                    // inside an outer ul the flag stays true.
                    isUlOpened = node.parents().any { it.tag().normalName() == "ul" }
                }
                "ol" -> {
                    isOlOpened = node.parents().any { it.tag().normalName() == "ol" }
                }
            }
            // Keep `hasBr` set only right after a `br` tag
            if (node.tag().normalName() != "br") {
                hasBr = false
            }
        }
    }
}
