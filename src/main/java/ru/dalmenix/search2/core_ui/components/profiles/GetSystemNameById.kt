/*
 * Resolves a localized display name for a fixed set of profile ids, and any other id yields null.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.dalmenix.search.R

@Composable
public fun getSystemNameById(profileId: Long): String? {
    val resource: Int? = when (profileId) {
        1014900L -> R.string.profile_id_administrator
        3279L -> R.string.profile_id_support_service
        404L -> R.string.profile_id_alert_service
        else -> null
    }

    // stringResource is called only for matched ids.
    return resource?.let { stringResource(id = it) }
}
