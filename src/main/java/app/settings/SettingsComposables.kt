/*
 * Holds four composable lambdas, each created once as a singleton that wraps a content lambda
 * object with a fixed integer key and the tracked flag set to false. @JvmField exposes them as
 * plain static fields.
 */
package app.settings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object SettingsComposables {
    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(
        -348183117,
        false,
        FirstContentLambda()
    )
    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(
        -466587527,
        false,
        SecondContentLambda()
    )
    @JvmField
    val lambda3: ComposableLambda = composableLambdaInstance(
        -176242889,
        false,
        GroupedContentLambda(0)
    )
    @JvmField
    val lambda4: ComposableLambda = composableLambdaInstance(
        1128865834,
        false,
        FourthContentLambda()
    )
}
