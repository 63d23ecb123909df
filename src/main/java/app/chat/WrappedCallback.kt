package app.chat

import app.vo.FileAttach
import app.uistate.ChatInputAction

/**
 * With type 0 the argument must be a FileAttach or the cast throws; other types ignore the
 * argument.
 */
class WrappedCallback(
    private val callback: Function<*>,
    private val type: Int,
) : Function1<Any, Unit> {

    // type 0 forwards a file-removal action, any other type runs a keyboard action callback
    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                (callback as Function1<ChatInputAction.DeleteFile, Unit>)(
                    ChatInputAction.DeleteFile(it as FileAttach)
                )
            }
            else -> {
                (callback as Function0<Unit>)()
            }
        }
    }
}
