/*
 * Runs one of two actions chosen by kind. Kind 0 stores the new value from a b_2 argument in the
 * c0_2 target's cached entry B, creating that entry on first use, and returns true. Any other kind
 * runs the target as a no-argument lambda and returns Unit.
 */
package app.ui.actions2

import app.ui.actions2.c0_2
import app.ui.actions2.g_2
import s3.b_2

class ProfileFieldCallback(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Applies the new text to the cached entry (creating it on first use), then invalidates the node
            val repo = target as c0_2
            val newVal = (p1 as b_2).c
            val existing = repo.B
            if (existing != null) {
                // Only a changed value is written and forwarded, so identical repeated input skips
                // straight to the trailing calls.
                if (newVal != existing.b) {
                    existing.b = newVal
                    existing.d?.f(newVal, repo.q, repo.r, repo.s, repo.t, repo.u, repo.v)
                }
            } else {
                val em = c0_2.a_2(repo.p, newVal)
                val task = g_2(newVal, repo.q, repo.r, repo.s, repo.t, repo.u, repo.v)
                task.d(repo.t2().i)
                em.d = task
                repo.B = em
            }
            h3.k_2.g(repo).R()
            h3.k_2.g(repo).Q()
            h3.s_2.a(repo)
            true
        }
        else -> {
            // A non-zero kind with a target that is not a function throws ClassCastException here.
            val f = target as () -> Unit
            f()
            Unit
        }
    }
}
