/*
 * Provides two composable lambdas built around ImageBox. The first is an empty full-width box
 * painted with a vertical fade to black. The second builds a ProfileInfo, turns it into badges and
 * renders ImageBox on a black background with fixed arguments and no-op callbacks.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.components.symp.badge.getBadges
import ru.dalmenix.search2.data.ProfileData

// Shared composable lambdas from ImageBox.kt.
internal object `ComposableSingletons$ImageBoxKt` {
    /**
     * The three gradient colors are spread evenly from top to bottom: transparent, half-opacity
     * black, then opaque black. The Box has no children and no height, so its height is only what
     * the caller's minimum constraints impose.
     */
    internal val `lambda$-1510241738`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1510241738, false) @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    Modifier.background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.5f),
                                Color.Black
                            )
                        )
                    )
                )
        )
    } as Function2<Composer, Int, Unit>

    internal val `lambda$-948509466`: Function2<Composer, Int, Unit> = composableLambdaInstance(-948509466, false) @Composable {
        // Only height and housing are set, and both are assigned before getBadges is called, so it
        // sees them when it receives this profile along with the current Context's resources.
        val profileInfo = ProfileData.ProfileInfo()
        profileInfo.height = 289
        profileInfo.housing = 2
        val badges = getBadges(profileInfo, LocalContext.current.resources)
        val modifier = Modifier
            .then(Modifier.background(Color.Black))
            .fillMaxWidth()
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Three photo entries are passed while pageCount is 1, the height is fixed at 400.dp
            // and the black gradient is switched off; all three click callbacks do nothing.
            val urls = listOf("", "", "")
            ImageBox(
                modifier = Modifier,
                isBlackGradientVisible = false,
                pageCount = 1,
                photos = urls,
                badges = badges,
                height = 400.dp,
                onProfileClick = {},
                onPageClick = {},
                onPagePairClick = {}
            )
        }
    } as Function2<Composer, Int, Unit>
}
