package app.registration.compose

import androidx.compose.ui.text.AnnotatedString

/**
 * Тап по [AnnotatedString]: ссылки на соглашение / политику вызывают соответствующий колбэк; тап вне
 * URL-аннотации переключит [onConsentChanged] относительно [initialConsent].
 */
internal class ConsentLinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val onConsentChanged: (Boolean) -> Unit,
    private val initialConsent: Boolean,
    private val onAgreementClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val url = annotatedText.getStringAnnotations(tag = "TAG_URL", start = offset, end = offset).firstOrNull()
        // A non-null annotation with an unknown value does nothing.
        when (url?.item) {
            "agreement" -> onAgreementClick()
            "privacy" -> onPrivacyClick()
            // Toggles against the captured initialConsent, not the latest state. A handler that
            // outlives a consent change sends the same value on every tap.
            null -> onConsentChanged(!initialConsent)
        }
    }
}
