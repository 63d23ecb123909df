package app.ui.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Vertical scrollbar at the end edge of a lazy list
@Composable
fun ChipsList(state: LazyListState) {
    val scrollbarsState = fa.j_2.a(
        ha.a_2(ka.a_2.b_2(ma.a_2.a_3(4), 2)),
        pa.a_2.a_3.b_2.b_3(qa.c_2(1, 0.12f), state)
    )
    // This padding is added after the scrollbar state is built and applies only to the drawn
    // scrollbar.
    fa.d_2.a(scrollbarsState, Modifier.padding(horizontal = 22.dp))
}

// Vertical scrollbar at the end edge of a scrollable container
@Composable
fun ChipsRow(state: ScrollState, modifier: Modifier) {
    val scrollbarsState = fa.j_2.a(
        ha.a_2(ka.a_2.b_2(ma.a_2.a_3(4), 2)),
        pa.a_2.b_2(qa.c_2(1, 0.24f), state)
    )
    // The padding is appended after the caller's modifier, so it applies inside whatever the
    // caller already set.
    fa.d_2.a(scrollbarsState, modifier.padding(horizontal = 22.dp))
}
