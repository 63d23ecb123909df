/*
 * Forwards its nullable value, flags, enabled flag, modifier and column content to AuthHeader
 * unchanged and in the same order.
 */
package app.auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AuthLayout(
    value: Int?,
    flags: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    AuthHeader(
        value,
        flags,
        enabled,
        modifier,
        content,
    )
}
