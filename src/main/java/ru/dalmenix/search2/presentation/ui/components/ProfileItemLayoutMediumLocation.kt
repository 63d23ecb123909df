/*
 * Returns a composable slot that renders the profile location through profileLocation with
 * distance display turned off.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.presentation.ui.ProfileData2

internal fun ProfileItemLayoutMediumLocation(data: ProfileData2): @Composable () -> Unit = {
    profileLocation(data, showDistance = false)
}
