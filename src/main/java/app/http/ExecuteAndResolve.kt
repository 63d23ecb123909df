/*
 * An executor body that runs an action and then resolves with Unit. The reject callback is never
 * used, so an exception from run skips the resolve and reaches the caller instead.
 */
package app.http

class ExecuteAndResolve(
    private val action: Action,
) : (ResultBuilder<*>, (Unit) -> Unit, (MessageException) -> Unit) -> Unit {

    override fun invoke(
        builder: ResultBuilder<*>,
        resolve: (Unit) -> Unit,
        ignored: (MessageException) -> Unit,
    ) {
        action.run()
        resolve(Unit)
    }
}
