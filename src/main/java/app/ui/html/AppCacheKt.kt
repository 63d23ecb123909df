/*
 * Remembers one ApplicationFragment per application context, rebuilding it only when that context
 * changes.
 */
package app.ui.html

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberAppCache(): ApplicationFragment {
    val context = LocalContext.current.applicationContext
    return remember(context) { ApplicationFragment(context) }
}
