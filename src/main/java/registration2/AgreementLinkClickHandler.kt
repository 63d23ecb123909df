/*
 * Turns a click at a text position into navigation. It takes the first "TAG_URL" span covering
 * that position and opens the agreement screen for the tag "agreement" or the privacy policy for
 * "privacy". If there is no span or the tag is anything else, the click does nothing.
 */
package registration2

import collections.ListUtils
import text.AnnotatedText

class AgreementLinkClickHandler(
    private val tagsHolder: AnnotatedText,
    private val fragment: RegistrationMainFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        ListUtils.first(tagsHolder.getSpans(position, position, "TAG_URL"))?.let { span ->
            when (span.tag) {
                "agreement" -> {
                    fragment.transitionManager.openAgreementScreen(fragment.requireActivity())
                }
                "privacy" -> {
                    fragment.transitionManager.openPrivacyPolicy(fragment.requireActivity())
                }
                else -> {}
            }
        }
    }
}
