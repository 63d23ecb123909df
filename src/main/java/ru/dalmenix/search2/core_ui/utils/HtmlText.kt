package ru.dalmenix.search2.core_ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import org.jsoup.Jsoup
import ru.dalmenix.search2.core_ui.theme.mainTypography

/**
 * Parses this HTML into an AnnotatedString. Bold runs and links take [fontWeight]; links carry
 * their target as a TAG_URL string annotation.
 */
fun String.getAnnotatedStringFromHtml(fontWeight: FontWeight = FontWeight.Bold): AnnotatedString {
    val visitor = ComposeNodeVisitor(
        hTagStyles = mapOf(
            "h1" to mainTypography.h1,
            "h2" to mainTypography.h2,
            "h3" to mainTypography.h3,
            "h4" to mainTypography.h4,
            "h5" to mainTypography.h5,
            "h6" to mainTypography.h6
        ),
        bTagWeight = fontWeight,
        aTagWeight = fontWeight
    )
    Jsoup
        .parseBodyFragment(this)
        .body()
        .traverse(visitor)
    return visitor.annotatedString
}

/** The same as [String.getAnnotatedStringFromHtml] on [text]. */
@JvmName("annotatedStringFromHtml")
fun getAnnotatedStringFromHtml(text: String, fontWeight: FontWeight = FontWeight.Bold): AnnotatedString =
    text.getAnnotatedStringFromHtml(fontWeight)
