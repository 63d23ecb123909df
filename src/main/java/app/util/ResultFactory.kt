/*
 * Builds Result pairs that leave the unused side null, tests navigation entries, and get reads a
 * value through fe_2.
 */
package app.util

import app.http.MessageException
import app.http.Result
import com.google.android.gms.internal.measurement.fe_2
import com.google.android.gms.internal.measurement.ge_2
import node.NavEntry

object ResultFactory : ValueSupplier {
    /**
     * True when the entry has a target and either its parent is absent or has no target, or its
     * layout state is detached.
     */
    fun isBackTargetEntry(entry: NavEntry): Boolean = (entry.target != null) &&
        (entry.parentEntry()?.target == null || entry.layoutState.detached)
    fun failure(error: MessageException): Result<Any?> = Result<Any?>(null, error)
    fun success(data: Any?): Result<Any?> = Result<Any?>(data, null)

    override fun get(): Any? {
        val flags = Defaults.flags
        return (fe_2.c.b.b as ge_2).k()
    }
}
