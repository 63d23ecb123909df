/*
 * Shows VipCard with a fixed profile count and empty pay and purchase-list handlers.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas from VipCard.kt.
internal object `ComposableSingletons$VipCardKt` {
    internal val `lambda$-707966700`: Function2<Composer, Int, Unit> = composableLambdaInstance(-707966700, false) @Composable {
        // Both click handlers are empty, so tapping either action changes nothing.
        VipCard(
            vipProfilesCount = 12,
            onClickPay = {},
            onClickPurchaseList = {}
        )
    } as Function2<Composer, Int, Unit>
}
