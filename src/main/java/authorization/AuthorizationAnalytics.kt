/*
 * Turns a login error occurrence into a Bundle and back into a metrics call. toBundle writes the
 * keys that trackLoginError reads. trackLoginError drops the event without reporting if any key is
 * missing, the variant is neither "old" nor "new", the view id is blank, or the error kind matches
 * no ErrorType.
 */
package authorization

import android.os.Bundle
import app.links.ServiceDelegate
import ru.dalmenix.search2.utils.MetricaRepository

object AuthorizationAnalytics {
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    fun trackLoginError(bundle: Bundle) {
        val variantName = bundle.getString("screen_variant") ?: return
        if (variantName != "old" && variantName != "new") {
            return
        }
        val viewId = bundle.getString("screen_view_id") ?: return
        if (viewId.isBlank()) {
            return
        }
        val errorKindName = bundle.getString("error_kind") ?: return
        // The match is on the exact enum name, so a bundle whose kind names no current ErrorType
        // entry reports nothing.
        val errorKind = ErrorType.entries.firstOrNull { it.name == errorKindName } ?: return
        metricaRepository.loginError(
            AuthorizationViewContext(
                variant = variantName,
                viewId = viewId,
            ),
            errorKind,
        )
    }

    fun toBundle(occurrence: AuthorizationErrorOccurrence?): Bundle? {
        if (occurrence == null) {
            return null
        }
        return Bundle().apply {
            putString("screen_variant", occurrence.context.variant)
            putString("screen_view_id", occurrence.context.viewId)
            putString("error_kind", occurrence.kind.name)
            putString("occurrence_id", occurrence.id)
        }
    }
}
