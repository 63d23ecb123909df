/*
 * Wraps queryState in a DispatchSupplierDs, feeds it through a helper chain and passes each
 * delivered string to onCitySelected.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.bridge.DispatchSupplierDs

/** Передаёт изменения текста запроса города в обработчик. */
internal class SearchCityAutocompleteCollector(
        private val queryState: c1.i_2,
        private val onCitySelected: MutableState<(String) -> Unit>
) {
  suspend operator fun invoke() {
    cq.i_2.h(cq.i_2.l(cq.i_2.m(cj.c_2.k(DispatchSupplierDs(2, queryState)), 1))) {
        val width = fieldWidth
        // Reads the state on each call, so a replaced callback is the one invoked.
        onCitySelected.value(it)
    }
  }
}
