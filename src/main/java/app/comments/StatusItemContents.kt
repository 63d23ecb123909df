/*
 * Holds one shared composable lambda, built from StatusItemContent with tracking turned off.
 */
package app.comments

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object StatusItemContents {
    val content: ComposableLambda = composableLambdaInstance(
        key = 1471838540,
        tracked = false,
        block = StatusItemContent().body,
    )
}
