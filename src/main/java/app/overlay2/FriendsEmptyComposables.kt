/*
 * Holds the ignored-friends empty state as a reusable ColumnScope lambda.
 */
package app.overlay2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val ignoredEmpty: @Composable ColumnScope.() -> Unit = {
    FriendsIgnoredEmptyContent()
}
