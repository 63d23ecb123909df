/*
 * Draws a skeleton loading screen: fixed-size placeholder blocks with a shimmer drawn over each.
 * `animatedReactionsRow` owns a single looping 0..1 progress value and passes the same `State` to
 * every `ShimmerDrawer`, including the ones inside each `reactionsRow`, so all shimmers move in
 * step. It lays out a shadowed header with a large block and a bar, then a short label bar, then
 * three `reactionsRow` placeholders. `reactionsRow` draws a 150×18 dp label bar above a full-width
 * 40 dp bar on the surface color.
 */
package app.photoviewer2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import theme.SheetCornerRadius

/**
 * Takes the `State` rather than a Float and never reads its value here, so progress ticks do not
 * recompose this function.
 */
@Composable
fun reactionsRow(progress: State<Float>) {
    val colors = LocalAppColors.current
    val shimmerColor = colors.shimmer
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(colors.surface, RectangleShape)
            .padding(16.dp)
    ) {
        // `clip` comes before the background and `drawBehind`, so both the placeholder fill and
        // the shimmer are cut to the 4 dp rounded shape.
        Box(
            modifier = Modifier
                .size(150.dp, 18.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(LocalAppColors.current.placeholder, RectangleShape)
                .drawBehind(ShimmerDrawer(shimmerColor, progress))
        )
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.placeholder, RectangleShape)
                .drawBehind(ShimmerDrawer(shimmerColor, progress))
        )
    }
}

@Composable
fun animatedReactionsRow(modifier: Modifier) {
    // Looping 0..1 progress shared by every placeholder's shimmer.
    val progress = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    val colors = LocalAppColors.current
    val shimmerColor = colors.shimmer
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background, RectangleShape)
    ) {
        // Rounded only at the bottom. It is used for both the shadow and the header fill, so the
        // two match.
        val headerShape = RoundedCornerShape(bottomEnd = SheetCornerRadius, bottomStart = SheetCornerRadius)
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .dropShadow(headerShape) {
                    radius = 8f
                }
                .background(LocalAppColors.current.shimmer, headerShape)
                .padding(bottom = 16.dp)
        ) {
            // A 400 dp block rounded at the top, matching the sheet's top corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(400.dp)
                    .clip(RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius))
                    .background(LocalAppColors.current.placeholder, RectangleShape)
                    .drawBehind(ShimmerDrawer(shimmerColor, progress))
            )
            Spacer(Modifier.height(25.dp))
            // `padding` comes before `fillMaxWidth`, so the bar spans the parent's width minus 16
            // dp on each side.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.placeholder, RectangleShape)
                    .drawBehind(ShimmerDrawer(shimmerColor, progress))
            )
        }
        Spacer(Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(100.dp, 20.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(LocalAppColors.current.placeholder, RectangleShape)
                .drawBehind(ShimmerDrawer(shimmerColor, progress))
        )
        Spacer(Modifier.height(12.dp))
        // Each row is followed by an 8 dp spacer, including the last one.
        repeat(3) {
            reactionsRow(progress)
            Spacer(Modifier.height(8.dp))
        }
    }
}
