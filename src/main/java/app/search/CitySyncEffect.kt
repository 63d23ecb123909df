package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Puts [query] into the field when its text differs. */
@Composable
internal fun CitySyncEffect(
    state: c1.i_2,
    query: String
) {
    LaunchedEffect(query) {
        // Comparing first avoids rewriting identical text for each new query.
        if (state.c().d.toString() != query) {
            c1.k_2.d(state, query)
        }
    }
}
