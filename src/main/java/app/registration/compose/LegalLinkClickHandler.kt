package app.registration.compose

import androidx.compose.ui.text.AnnotatedString

/**
 * Тап по кликабельной области внутри [AnnotatedString]. Разрешает [offset] к URL-аннотации; по её
 * значению вызывает [onAgreementClick] или [onPrivacyClick]. Без URL — no-op.
 */
internal class LegalLinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val onAgreementClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Passing the same start and end finds annotations covering the tapped character. A tap
        // outside any "TAG_URL" annotation returns here.
        val url = annotatedText.getStringAnnotations(tag = "TAG_URL", start = offset, end = offset).firstOrNull() ?: return
        // URL values other than the two known ones are ignored.
        when (url.item) {
            "agreement" -> onAgreementClick()
            "privacy" -> onPrivacyClick()
        }
    }
}
