/*
 * Invokes onSend, if non-null, whenever h's callback receives a value above 2.
 */
package app.chat.ui

class ChatInputEffect2(val input: c1.i_2, val onSend: (() -> Unit)?) {
    suspend fun collectInput() {
        cq.i_2.h(cj.c_2.k(Icon2(0, input))) {
            if (it > 2) {
                onSend?.invoke()
            }
        }
    }
}
