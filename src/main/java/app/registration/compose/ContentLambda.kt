/*
 * Crossfades the content whenever the integer state changes, drawing it through a holder built
 * from contentValue.
 */
package app.registration.compose

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable

@Composable
fun ContentLambda(
    state: Int,
    contentValue: Int
) {
    Crossfade(
        targetState = state,
        content = ComposableLambdaHolder(contentValue)
    )
}
