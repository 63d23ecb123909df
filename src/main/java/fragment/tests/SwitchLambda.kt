/*
 * Function object with three actions chosen by kind. Kind 0 opens the test screen for a Long test
 * id. Kind 1 wraps a Long comment id in a DeleteComment action and passes it to the function held
 * in payload. Any other kind passes payload and arg to bt0.c.
 */
package fragment.tests

import actions.CommentAction
import app.bridge.j1_2
import yads.bt0

class SwitchLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> run {
                with(payload as TestsFragment) {
                    val testId = arg as Long
                    transitionManager.openTestScreen(requireActivity(), testId)
                    Unit
                }
            }
            1 -> run {
                with(payload as Function1<Any?, Any?>) {
                    val commentId = arg as Long
                    this(CommentAction.DeleteComment(commentId))
                    Unit
                }
            }
            else -> bt0.c(payload as j1_2, arg)
        }
    }
}
