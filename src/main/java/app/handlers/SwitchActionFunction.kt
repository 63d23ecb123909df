/*
 * Runs one of three actions chosen by kind, casting payload to the type that action needs. Kind 0
 * refetches the server time, kind 1 calls a on the argument with the payload string, and any other
 * kind rebuilds a PostFragment's toolbar actions. A mismatched payload or argument throws
 * ClassCastException.
 */
package app.handlers

import app.feed.post.PostFragment

class SwitchActionFunction(private val kind: Int, private val payload: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val f = payload as ServerTimeSync
                f.fetchServerTime()
            }

            1 -> {
                val x = payload as String
                val l = p1 as p3.l0_2
                l.a(p3.e0_2.O, x)
            }

            else -> {
                val x = payload as PostFragment
                x.setToolbarActions(x.buildToolbarActions())
            }
        }
    }
}
