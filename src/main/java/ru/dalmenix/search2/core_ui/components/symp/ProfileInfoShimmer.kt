/*
 * Draws a loading placeholder whose size comes entirely from the caller's modifier: a rounded,
 * theme-colored background with a shimmer animation over a grey fill, previewed inside MainTheme
 * because every color is read from MainTheme.colors.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme

import com.valentinilk.shimmer.shimmer

@Composable
internal fun ProfileInfoShimmer(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(12.dp),
) {
    Box(
        modifier = modifier
            .background(MainTheme.colors.backgroundSwitchBg, shape)
            .shimmer()
    ) {
        // The inner box has no size of its own and fills whatever size the outer box gets, so the
        // grey fill and the shimmer cover the same area.
        Box(Modifier.fillMaxSize().background(MainTheme.colors.iconGrey))
    }
}

@Preview
@Composable
private fun ProfileInfoShimmerPreview() {
    MainTheme {
        ProfileInfoShimmer()
    }
}
