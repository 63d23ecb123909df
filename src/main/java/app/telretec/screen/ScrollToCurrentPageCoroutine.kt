/*
 * Clamps the selected variant index into the variant list and stores it as the current page.
 */
package app.telretec.screen

import androidx.compose.runtime.MutableIntState
import app.fenbefen.model.ServiceTelreTecState

suspend fun ScrollToCurrentPageCoroutine(
    state: ServiceTelreTecState,
    pageState: MutableIntState
) {
    // Without coerceAtLeast, an empty list gives the range 0..-1 and coerceIn throws; with it the
    // page is 0.
    pageState.intValue = state.selectedVariantIndex
        .coerceIn(0, (state.variants.size - 1).coerceAtLeast(0))
}
