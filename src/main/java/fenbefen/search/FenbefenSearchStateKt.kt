/*
 * updateDone changes the state only while it is Done and retries on concurrent writes. asDone
 * returns the Done state or null.
 */
package fenbefen.search

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<FenbefenSearchState>.updateDone(function: (FenbefenSearchState.Done) -> FenbefenSearchState) {
    while (true) {
        val prevValue = value
        val steadyValue = when (prevValue) {
            is FenbefenSearchState.Done -> function(prevValue)
            else -> prevValue
        }
        if (compareAndSet(prevValue, steadyValue)) {
            break
        }
    }
}

fun FenbefenSearchState.asDone():
    FenbefenSearchState.Done? = this as? FenbefenSearchState.Done
