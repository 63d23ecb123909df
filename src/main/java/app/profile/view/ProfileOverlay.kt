package app.profile.view

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.theme.ThemeColorsLocal
import ru.dalmenix.search2.core_ui.components.profiles.layouts.getStatusColors
import app.vo.ProfileVO

@Composable
fun profileOverlay(
    data: ProfileVO,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = false,
    ripple: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The frame background is only drawn when enabled
    val frameColor = enabled.takeIf { it }?.let {
        // The false argument means VIP status never changes the overlay frame colour.
        getStatusColors(false, data.marked).second
    }
    val background = frameColor?.let { Modifier.background(it) } ?: Modifier
    // Without onClick the box is not clickable, so onLongClick alone never gets a long click. Without
    // ripple a click shows no ripple.
    val modifier = if (onClick != null) {
        background.combinedClickable(null, if (ripple) LocalIndication.current else null, onLongClick = onLongClick, onClick = onClick)
    } else {
        background
    }
    Box(
        modifier = modifier,
    ) {
        CompositionLocalProvider(LocalContentColor provides ThemeColorsLocal.current.contentColor) {
            content()
        }
    }
}
