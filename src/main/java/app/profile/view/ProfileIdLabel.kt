/*
 * Maps three fixed profile ids to localized service-account labels; any other id returns null
 * before any string resource is read.
 */
package app.profile.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mint.dating.R

@Composable
fun profileIdLabel(id: Long): String? {
    val resId = when (id) {
        1014900L -> R.string.profile_id_administrator
        404L -> R.string.profile_id_alert_service
        3279L -> R.string.profile_id_support_service
        else -> return null
    }
    return stringResource(resId)
}
