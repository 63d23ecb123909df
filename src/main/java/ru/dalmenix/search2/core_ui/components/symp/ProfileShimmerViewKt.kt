/*
 * Draws a rounded placeholder block that fills its parent and shimmers while content loads, plus a
 * themed preview. Modifiers apply in order: bottom padding first, then clipping and two background
 * layers, then the shimmer effect, then a final clip and full-size fill. The grey inner box is the
 * content the shimmer animates over.
 */
@file:JvmName("ProfileShimmerViewKt")

package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun ProfileShimmerViewContent() {

    // One radius shared by every rounded shape, so clips and backgrounds meet on the same 18dp
    // curve.
    val maxHeight = 18.dp

    // Padding comes before clip and backgrounds, so the 52dp bottom strip stays unpainted; the
    // second background draws over the first.
    Box(
        modifier = Modifier
            .padding(bottom = 52.dp)
            .clip(RoundedCornerShape(maxHeight))
            .background(
                color = MainTheme.colors.backgroundMain,
                RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomStart = maxHeight, bottomEnd = maxHeight)
            )
            .background(
                color = MainTheme.colors.backgroundSwitchBg,
                RoundedCornerShape(maxHeight)
            )
            .shimmer()
            .clip(RoundedCornerShape(maxHeight))
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MainTheme.colors.iconGrey)
        )
    }
}

/**
 * Wrapping in MainTheme supplies the colors the placeholder reads.
 */
@Preview
@Composable
private fun ProfileShimmerViewPreview() {
    MainTheme {
        ProfileShimmerViewContent()
    }
}
