/*
 * Maps a click offset in annotated text to a callback by reading the first TAG_URL annotation that
 * covers that offset.
 */
package app.auth.ui

import androidx.compose.ui.text.AnnotatedString

class UrlTagClickHandler(
    private val annotatedText: AnnotatedString,
    private val onAgreementClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val annotation = annotatedText.getStringAnnotations("TAG_URL", offset, offset).firstOrNull()
        // A missing annotation, or an item other than "agreement" or "privacy", makes the click do
        // nothing.
        when (annotation?.item) {
            "agreement" -> onAgreementClick()
            "privacy" -> onPrivacyClick()
            else -> Unit
        }
    }

}
