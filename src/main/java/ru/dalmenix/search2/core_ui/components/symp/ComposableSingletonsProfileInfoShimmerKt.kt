/*
 * Shows a single ProfileInfoShimmer row inside a full-size Column painted with the theme's main
 * background.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme

// Shared composable lambdas from ProfileInfoShimmer.kt.
internal object `ComposableSingletons$ProfileInfoShimmerKt` {
    internal val `lambda$1902105458`: Function2<Composer, Int, Unit> = composableLambdaInstance(1902105458, false) @Composable {
        // fillMaxSize comes first, then the background, then the 16.dp padding, so the color fills
        // the whole area and only the children are inset.
        val modifier = Modifier
            .fillMaxSize()
            .then(
                Modifier.background(MainTheme.colors.backgroundMain)
            )
            .padding(16.dp)
        // spacedBy(8.dp) only adds gaps between children, so with the single shimmer below it adds
        // no space.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The shimmer takes the full width and a fixed 20.dp height.
            ProfileInfoShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
            )
        }
    } as Function2<Composer, Int, Unit>
}
