/*
 * Shows the snackbar for an invisibility on/off effect, picking both the title and the message
 * from effect.isEnabled. Both strings come through the fragment's getString, so the fragment must
 * be attached when this runs. showSnackbar suspends until the snackbar is dismissed, which is why
 * callers launch this in its own coroutine.
 */
package searchscreen

import androidx.compose.material3.SnackbarHostState
import mint.dating.R
import photo.upload.CustomSnackbarVisuals
import service.invisible.ui.ServiceInvisibleStateUi

/**
 * Корутина, которая показывает Snackbar с сообщением о включении
 * или отключении невидимки.
 */
suspend fun showInvisibleStateSnackbar(
    snackbarHostState: SnackbarHostState,
    fragment: ServiceInvisibleFragment,
    effect: ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowInvisibleStateSnackbar
) {
    // Определяем заголовок в зависимости от состояния невидимки
    val messageRes = if (effect.isEnabled) {
        R.string.service_invisible_snackbar_enabled_title
    } else {
        R.string.service_invisible_snackbar_disabled_title
    }

    // Показываем Snackbar
    snackbarHostState.showSnackbar(
        visuals = CustomSnackbarVisuals(
            title = fragment.getString(messageRes),
            message = fragment.getString(
                if (effect.isEnabled) {
                    R.string.service_invisible_snackbar_enabled_message
                } else {
                    R.string.service_invisible_snackbar_disabled_message
                }
            ),
        )
    )
}
