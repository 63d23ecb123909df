/*
 * Coroutine body that formats the string resource messageRes with the viewer state's displayName
 * as its argument, wraps the text in MessageVisuals and passes it to state.a.
 */
package photoviewer3

import android.content.Context
import messages.MessageVisuals
import viewer.ViewerState

class ShowStringMessageLambda(
        val state: m1.x2_2,
        val context: Context,
        val messageRes: Int,
        val message: ViewerState
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        val text = context.getString(messageRes, message.displayName)
        val visuals = MessageVisuals(null, null, text, null, null, 119)
        state.a(visuals)
    }
}
