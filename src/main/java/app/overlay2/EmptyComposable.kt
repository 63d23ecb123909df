/*
 * Lambda that emits nothing, used as a default composable slot argument.
 */
package app.overlay2

import androidx.compose.runtime.Composable

internal val EmptyComposable: @Composable () -> Unit = {}
