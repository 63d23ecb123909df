/*
 * Wraps a RequestHandler as a function so it can be passed to ResultBuilder.onSuccess.
 */
package app.http

class InterceptorFunction(
    val interceptor: RequestHandler,
) : Function1<HttpRequest2, ResultBuilder<HttpRequest2>> {

    override fun invoke(request: HttpRequest2): ResultBuilder<HttpRequest2> {
        return interceptor.handle(request)
    }
}
