/*
 * Folding step for CallChain that attaches one handler to run on the builder's successful request
 * and returns the new builder.
 */
package app.http

object InterceptorStep : (ResultBuilder<HttpRequest2>, RequestHandler) -> ResultBuilder<HttpRequest2> {

    override fun invoke(
        res: ResultBuilder<HttpRequest2>,
        interceptor: RequestHandler
    ): ResultBuilder<HttpRequest2> {
        return res.onSuccess(InterceptorFunction(interceptor))
    }

}
