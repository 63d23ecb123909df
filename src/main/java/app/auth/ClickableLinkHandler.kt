/*
 * Builds a tap handler for clickable text. It takes the first TAG_URL annotation at the tapped
 * offset and calls onOpenTerms for "agreement" and onOpenPrivacy for "privacy"; any other tap does
 * nothing.
 */
package app.auth

import androidx.compose.ui.text.AnnotatedString

fun ClickableLinkHandler(
    linkIntent: AnnotatedString,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
): (Int) -> Unit = { offset ->
    val annotation = linkIntent.getStringAnnotations(
        tag = "TAG_URL",
        start = offset,
        end = offset,
    ).firstOrNull()
    if (annotation != null) {
        when (annotation.item) {
            "agreement" -> {
                onOpenTerms()
            }

            "privacy" -> {
                onOpenPrivacy()
            }
        }
    }
}
