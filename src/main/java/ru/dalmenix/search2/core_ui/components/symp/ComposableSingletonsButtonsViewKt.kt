/*
 * Holds two composable lambdas, each a Box that fills the size its caller gives and centers one
 * tinted icon with a localized content description: one draws the skip icon, the other the like
 * icon. Each lambda is created once, when the object initializes, under the fixed integer key
 * passed to composableLambdaInstance, and that same instance is reused wherever it is referenced.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search.R

// Shared composable lambdas from ButtonsView.kt.
internal object `ComposableSingletons$ButtonsViewKt` {
    /**
     * Skip content: because the Box fills the space it is given, the icon stays centered at any
     * size, and it gets a fixed ARGB tint rather than a theme color.
     */
    internal val `lambda$-1177335515`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1177335515, false) @Composable {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_symp_skip),
                contentDescription = stringResource(id = R.string.fenbefen_search_skip),
                tint = Color(0xFFF32D2D)
            )
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Like content repeats the skip lambda's layout exactly and differs only in drawable,
     * description string and a white tint.
     */
    internal val `lambda$-2088254451`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2088254451, false) @Composable {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_symp_like),
                contentDescription = stringResource(id = R.string.fenbefen_search_like),
                tint = Color.White
            )
        }
    } as Function2<Composer, Int, Unit>
}
