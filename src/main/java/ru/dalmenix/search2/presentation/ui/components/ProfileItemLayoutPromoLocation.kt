/*
 * Returns a composable slot that renders the profile location through profileLocation, keeping its
 * default distance setting.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.presentation.ui.ProfileData2

internal fun ProfileItemLayoutPromoLocation(data: ProfileData2): @Composable () -> Unit = {
    profileLocation(data)
}
