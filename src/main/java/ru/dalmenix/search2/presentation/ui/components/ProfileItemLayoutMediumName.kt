/*
 * Returns a composable slot that renders the profile name through profileName, with age shown and
 * online status hidden.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.presentation.ui.ProfileData2

internal fun ProfileItemLayoutMediumName(data: ProfileData2): @Composable () -> Unit = {
    profileName(data, showAge = true, showOnline = false)
}
