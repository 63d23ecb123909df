package app.photoviewer2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Reports to [onChanged] whether at least one of the two conditions holds. */
@Composable
fun BooleanCallbackEffect(
    onChanged: (Boolean) -> Unit,
    condition: Boolean,
    otherCondition: Boolean,
) {
    // Re-runs only when either input changes, so repeated equal values are not reported again.
    LaunchedEffect(condition, otherCondition) {
        onChanged(condition || otherCondition)
    }
}
