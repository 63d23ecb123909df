/*
 * Returns a composable slot that renders the profile name through profileName, passing three
 * positional flags in its parameter order.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.presentation.ui.ProfileData2

internal fun ProfileItemLayoutPromoName(data: ProfileData2): @Composable () -> Unit = {
    profileName(data, false, true, true)
}
