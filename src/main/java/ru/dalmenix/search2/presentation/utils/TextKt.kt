/*
 * Turns an HTML fragment into a styled AnnotatedString by parsing it with jsoup and walking its
 * body with ComposeNodeVisitor, with h1 to h6 styled from mainTypography.
 */
package ru.dalmenix.search2.presentation.utils

import androidx.compose.ui.text.AnnotatedString

import org.jsoup.Jsoup

import ru.dalmenix.search2.presentation.ui.mainTypography

/**
 * When listMarkerSpace is set, it becomes the list items' first-line indent in em and removes
 * their bullets.
 */
fun getAnnotatedStringFromHtml(string: String, listMarkerSpace: Double? = null): AnnotatedString {
    val visitor = ComposeNodeVisitor(
        hTagStyles = mapOf(
            "h1" to mainTypography.h1,
            "h2" to mainTypography.h2,
            "h3" to mainTypography.h3,
            "h4" to mainTypography.h4,
            "h5" to mainTypography.h5,
            "h6" to mainTypography.h6
        ),
        liTagIndentValue = listMarkerSpace
    )
    Jsoup
        .parseBodyFragment(string)
        .body()
        .traverse(visitor)
    return visitor.annotatedString
}
