/*
 * Draws the pill-shaped lock hint shown during recording. Its height, lock tint and arrow fade are
 * all derived from exOffset on each recomposition, so the pill shrinks as the drag offset grows.
 * It calls onLockRecording when the offset exceeds 32dp.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun LockView(
    modifier: Modifier = Modifier,
    exOffset: Dp,
    onLockRecording: () -> Unit = {}
) {
    val iconTintColor = LocalChatStyles.current.iconTintColor
    // The 74dp base shrinks by the offset, capped at 32dp, so the height runs from 74dp down to
    // 42dp; for example, exOffset 10dp gives 64dp.
    val height = 24.dp + 16.dp + 10.dp + 24.dp - min(exOffset, 32.dp)

    // Lock the recording once the drag offset passes the threshold
    LaunchedEffect(key1 = exOffset) {
        // The effect reruns for every new offset value, so onLockRecording can be invoked more
        // than once while the drag stays beyond 32dp; exactly 32dp does not lock.
        if (exOffset > 32.dp) onLockRecording.invoke()
    }

    Box(
        modifier = modifier
            .border(
                width = Dp.Hairline,
                color = iconTintColor,
                shape = RoundedCornerShape(32.dp)
            )
            .background(
                color = colorResource(id = if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite),
                shape = RoundedCornerShape(32.dp)
            )
            .height(height)
            .padding(8.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icn_lock_24),
            contentDescription = null,
            tint = if (exOffset >= 32.dp) colorResource(id = R.color.colorPrimary) else iconTintColor
        )
        Icon(
            painter = painterResource(id = R.drawable.icn_upwards),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .alpha(1 - exOffset.value / 32f),
            tint = iconTintColor
        )
    }
}

/**
 * Zero offset shows the full 74dp height, an opaque arrow and the default lock tint.
 */
@Preview
@Composable
private fun LockViewPreview() {
    MainTheme {
        LockView(exOffset = 0.dp)
    }
}
