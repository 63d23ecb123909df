/*
 * Suspending callable that ignores its scope and calls state.a.a().
 */
package app.ui.actions

import app.sheet.r7_2
import zp.f0_2

class StageCollector(
    val state: r7_2
) : suspend (f0_2) -> Unit {

    override suspend fun invoke(scope: f0_2) {
        state.a.a()
    }
}
