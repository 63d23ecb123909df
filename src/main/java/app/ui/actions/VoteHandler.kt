/*
 * Handles two cases by kind. With a view model, it draws DemoButtonsScreen; with a callback, it
 * turns a vote type and a like flag into a LikesIncomingVoteTappedAction.
 */
package app.ui.actions

import app.dramevia.SympathyAction
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.o_2
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType

class VoteHandler : Function2<Any?, Any?, Any> {
    val payload: Any?
    val kind: Int

    /**
     * The Int argument is ignored; this constructor always sets kind 0.
     */
    constructor(c: ButtonsViewModel?, i: Int) {
        kind = 0
        payload = c
    }

    constructor(c: Function1<Any?, Any?>) {
        kind = 1
        payload = c
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val c = payload as ButtonsViewModel?
                val composer = p1 as o_2
                p2 as Int
                // The incoming flags are only cast; DemoButtonsScreen always receives g3_2.a(1).
                DemoButtonsScreen(c, composer, g3_2.a(1))
            }
            else -> {
                val c = payload as Function1<Any?, Any?>
                val voteType = p1 as SympathyVoteType
                val like = p2 as Boolean
                c.invoke(
                    SympathyAction.LikesIncomingVoteTappedAction(
                        voteType,
                        like
                    )
                )
            }
        }
        return Unit
    }
}
