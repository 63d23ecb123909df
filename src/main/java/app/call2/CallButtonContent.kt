/*
 * Supplies the fixed "Call" label for a call button row.
 */
package app.call2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CallButtonContent() {
    Text("Call")
}
