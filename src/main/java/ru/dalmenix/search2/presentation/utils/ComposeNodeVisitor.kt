/*
 * Converts a jsoup HTML node tree into a Compose AnnotatedString by acting as a NodeVisitor. head
 * appends text and pushes paragraph or span styles when an element opens, and tail pops them when
 * it closes, so each push made in head must be matched by the same number of pops in tail. Flags
 * for a preceding line break and for open lists carry state between calls. annotatedString is read
 * once traversal finishes.
 */
package ru.dalmenix.search2.presentation.utils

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
 * hTagStyles maps tag names to the TextStyle applied as their span. liTagIndentValue, in em, sets
 * the first-line indent of list items and, when given, turns off bullets. Null colours fall back
 * to Color.Unspecified.
 */
class ComposeNodeVisitor(
    private val hTagStyles: Map<String, TextStyle>,
    private val liTagIndentValue: Double? = null,
    private val bTagColor: Color? = null,
    private val quoteTagColor: Color? = null
): NodeVisitor {
    /**
     * Set by a br and cleared by the next non-blank text or by the close of any other element.
     * While it is set, the next text loses its leading whitespace, so "a<br> b" becomes "a\nb".
     */
    private var hasBr = false
    private val builder = AnnotatedString.Builder()
    /**
     * True while inside an ol or ul, where list items skip their own leading newline.
     */
    private var isOlOpened = false
    private var isUlOpened = false
    /**
     * Each read builds a fresh AnnotatedString from what the builder holds so far.
     */
    val annotatedString get() = builder.toAnnotatedString()

    override fun head(node: Node, depth: Int) {
        when (node) {
            is TextNode -> {
                // Whitespace-only text nodes between tags are dropped.
                if (node.isBlank.not()) {
                    if (hasBr) { builder.append(node.text().trimStart()) }
                    else { builder.append(node.text()) }
                    hasBr = false
                }
            }
            is Element -> {
                val tagName = node.tag().normalName()
                if (tagName == "br") {
                    hasBr = true
                    builder.append("\n")
                }
                else if (tagName == "p") {
                    builder.pushStyle(ParagraphStyle())
                    // siblingIndex counts every child node, text included, so any p that follows
                    // earlier content in its parent starts on a new line.
                    if (node.siblingIndex() != 0) { builder.append("\n") }
                }
                else if (tagName == "b") {
                    builder.pushStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            color = bTagColor ?: Color.Unspecified
                        )
                    )
                }
                else if (tagName == "i") {
                    builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                }
                else if (tagName == "u") {
                    builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                }
                else if (tagName == "ul" || tagName == "ol") {
                    // Emits a half-size space in its own paragraph as a small gap before the list.
                    // Both styles are popped here, so tail pops nothing for ul or ol.
                    builder.pushStyle(ParagraphStyle())
                    builder.pushStyle(SpanStyle(fontSize = 0.5.em))
                    builder.append(" ")
                    builder.pop()
                    builder.pop()
                    if (tagName == "ul") {
                        isUlOpened = true
                    } else if (tagName == "ol") {
                        isOlOpened = true
                    }
                }
                else if (tagName == "li") {
                    // The first line is indented by liTagIndentValue em, or by 0.85em when it is
                    // null. Wrapped lines are indented by 1.5em.
                    builder.pushStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                restLine = 1.5.em,
                                firstLine = (liTagIndentValue ?: .85).em
                            )
                        )
                    )
                    // Inside a list, each item's paragraph style already separates items, so the
                    // newline is added only for loose li elements that are not first in their
                    // parent.
                    if (node.siblingIndex() != 0 && isUlOpened.not() && isOlOpened.not()) {
                        builder.append("\n")
                    }
                    // Bullets appear only outside ordered lists and only with the default indent.
                    // Items of an ol get no number.
                    if (liTagIndentValue == null && !isOlOpened) {
                        builder.append("\u2022 ")
                    }
                }
                else if (tagName == "small" || tagName == "big") {
                    builder.pushStyle(SpanStyle(fontSize = when(tagName) {
                        "small" -> 0.8
                        else -> 1.2
                    }.em))
                }
                else if (tagName == "sub" || tagName == "sup") {
                    builder.pushStyle(SpanStyle(
                        fontSize = 0.8.em,
                        baselineShift = when(tagName) {
                            "sub" -> BaselineShift.Subscript
                            else -> BaselineShift.Superscript
                        }
                    ))
                }
                else if (hTagStyles.containsKey(tagName)) {
                    builder.pushStyle(ParagraphStyle())
                    // The heading's TextStyle is reduced to its span part. Since the key was just
                    // checked, the SpanStyle fallback only satisfies nullability.
                    builder.pushStyle(hTagStyles[tagName]?.toSpanStyle() ?: SpanStyle())
                    if (node.siblingIndex() != 0) { builder.append("\n") }
                }
                else if (tagName == "blockquote") {
                    builder.pushStyle(ParagraphStyle())
                    builder.pushStyle(SpanStyle(
                        fontStyle = FontStyle.Italic,
                        color = quoteTagColor ?: Color.Unspecified
                    ))
                    if (node.siblingIndex() != 0) { builder.append("\n") }
                }
                else if (tagName == "font") {
                    // A colour that android.graphics.Color.parseColor doesn't accept (it takes
                    // #RRGGBB or a colour name), or none, leaves the text's colour as it is.
                    val style = node.attr("color").let { colorAttr ->
                        val color = runCatching { Color(android.graphics.Color.parseColor(colorAttr)) }
                            .getOrDefault(Color.Unspecified)
                        SpanStyle(color = color)
                    }
                    builder.pushStyle(style)
                }
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        when (node) {
            is Element -> {
                val tagName = node.tag().normalName()
                // Tags that pushed one style in head pop once here, while headings and blockquote
                // pushed two. br, ul, ol and unknown tags pushed nothing and pop nothing.
                if (tagName in listOf("b", "i", "p", "u", "li", "big", "sub", "sup", "small") || tagName == "font") {
                    builder.pop()
                } else if (hTagStyles.containsKey(tagName) || tagName == "blockquote") {
                    builder.pop()
                    builder.pop()
                } else if (tagName == "ul") {
                    // Stays true when this ul sits inside another ul, so closing a nested list
                    // does not end the outer one.
                    isUlOpened = node.parents().any { it.tag().normalName() == "ul" }
                } else if (tagName == "ol") {
                    isOlOpened = node.parents().any { it.tag().normalName() == "ol" }
                }
                // Any closing element other than br clears the flag, so text after a closing tag
                // keeps its leading space.
                if (tagName != "br") {
                    hasBr = false
                }
            }
        }
    }
}
