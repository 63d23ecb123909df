/*
 * Three-argument function that ignores its arguments; ExecutorCallback passes it to
 * ExecutorPromise.
 */
package app.http

object NoOpCombiner : Function3<ResultBuilder<*>, Function1<*, *>, Function1<*, *>, Unit> {

    override fun invoke(p1: ResultBuilder<*>, p2: Function1<*, *>, p3: Function1<*, *>) {
        // Do nothing here
    }

}
