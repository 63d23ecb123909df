package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ru.dalmenix.search2.core_ui.components.profiles.layouts.getStatusColors
import ru.dalmenix.search2.core_ui.data.ProfileVO

/**
 * The clickable sheet under one profile row of a list. [forcedColor] fills it when given; else,
 * with [isStatusBg], a marked profile gets its status background. A long press is heard only
 * together with a click.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileItemSheet(
    profile: ProfileVO,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    isStatusBg: Boolean = false,
    forcedColor: Color? = null,
    content: @Composable () -> Unit,
) {
    val containerColor = forcedColor
        ?: if (isStatusBg) getStatusColors(isMarked = profile.marked).second else null

    Box(
        modifier = Modifier
            .then(if (containerColor != null) Modifier.background(containerColor) else Modifier)
            .then(
                if (onClick != null) {
                    Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)
                } else {
                    Modifier
                }
            ),
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
            content()
        }
    }
}
