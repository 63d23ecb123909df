/*
 * Stacks a loading indicator and NativeVideoPlayerFactory in one box, both aligned bottom center,
 * so they overlap while the indicator shows.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import connection.NativeVideoPlayerFactory
import loading.LoadingIndicator
import visibility.onShown

/**
 * Loading indicator and offline banner aligned to the bottom of the screen.
 */
@Composable
fun AppMainBackground(
    isInternetConnectionCallback: Boolean,
    isSlow: Boolean,
    onOfflineShown: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The indicator appears only while this flag is true. NativeVideoPlayerFactory is always
        // composed and gets isSlow along with an onShown modifier that calls onOfflineShown.
        if (isInternetConnectionCallback) {
            LoadingIndicator()
        }

        NativeVideoPlayerFactory(
            isSlow,
            Modifier.onShown(onOfflineShown),
        )
    }
}
