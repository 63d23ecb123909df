/*
 * Holds one composable lambda instance, created once, whose body is a CheckmarkContent.
 */
package app.chat.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableCache {

    val composableLambda = composableLambdaInstance(
        key = 666085324,
        tracked = false,
        block = CheckmarkContent(),
    )
}
