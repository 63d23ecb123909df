/*
 * Exposes one composable lambda, shimmerPlaceholder, that renders ProfileShimmerViewContent in a
 * full-width Column on the theme's main background. It is created once with a fixed key, and the
 * same instance is returned on every access.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dalmenix.search2.core_ui.theme.MainTheme

// Shared composable lambdas from ProfileShimmerView.kt.
internal object ProfileShimmerViewLambdas {
    internal val shimmerPlaceholder: Function2<Composer, Int, Unit> = composableLambdaInstance(1972732620, false) @Composable {
        // No padding or height is set, so the Column's height follows ProfileShimmerViewContent
        // and the background covers exactly that area.
        val modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier.background(MainTheme.colors.backgroundMain)
            )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileShimmerViewContent()
        }
    } as Function2<Composer, Int, Unit>
}
