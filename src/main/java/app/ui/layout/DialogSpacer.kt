package app.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The small gap a dialog keeps where an optional part (picture, second button) is left out. */
@Composable
fun DialogSpacer(modifier: Modifier) {
    Spacer(modifier.height(8.dp))
}
