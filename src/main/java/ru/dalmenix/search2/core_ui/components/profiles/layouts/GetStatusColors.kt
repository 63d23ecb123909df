/*
 * Chooses a foreground and background colour pair from the theme for a profile's status, or two
 * nulls when neither flag is set.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun getStatusColors(isVip: Boolean = false, isMarked: Boolean = false): Pair<Color?, Color?> = when {
    // Checked first, so isVip = true together with isMarked = true still gives the VIP pair.
    isVip -> MainTheme.colors.profileVipFg to MainTheme.colors.profileVipBg
    isMarked -> MainTheme.colors.profileMarkedFg to MainTheme.colors.profileMarkedBg
    else -> null to null
}
