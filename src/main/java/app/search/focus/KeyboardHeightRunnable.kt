/*
 * A Runnable that lowers the shared pending flag and then runs the keyboard height updater.
 */
package app.search.focus

import kotlin.jvm.internal.Ref

class KeyboardHeightRunnable(private val pendingFlag: Ref.BooleanRef, private val updater: KeyboardHeightUpdater) : Runnable {
    override fun run() {
        pendingFlag.element = false
        updater.invoke()
    }
}
