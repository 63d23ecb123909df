/*
 * Two-argument callback whose behaviour is set by a private type picked through the constructor.
 * Type 0 builds a prompt-click action for the stored callback. Any other type calls Content on the
 * stored support view model.
 */
package app.chat

import app.screens.SupportViewModel
import app.uistate.ChatInputAction

class ChatTextSubmitHandler private constructor(
    private val type: Int,
    private val target: Any,
) : Function2<Any, Any, Unit> {

    constructor(receiver: SupportViewModel, type: Int) : this(
        type = 1,
        target = receiver
    )

    constructor(callback: (ChatInputAction.PromptClick) -> Unit) : this(
        type = 0,
        target = callback
    )

    override fun invoke(p1: Any, p2: Any) {
        when (type) {
            0 -> {
                (target as (ChatInputAction.PromptClick) -> Unit)(
                    ChatInputAction.PromptClick(
                        p1 as Long,
                        p2 as String,
                        true,
                    )
                )
            }
            else -> {
                (target as SupportViewModel).Content()
            }
        }
    }
}
