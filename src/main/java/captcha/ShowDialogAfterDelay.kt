package captcha

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowDialogAfterDelay(private val dialogScope: l2.d0_2, private val dialog: i3.y3_2?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // If the scope is cancelled during this 100 ms wait, nothing below runs.
        delay(100L)
        l2.d0_2.a(dialogScope)
        dialog?.show()
    }
}
