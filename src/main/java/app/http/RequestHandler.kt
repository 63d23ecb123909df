/*
 * Turns a request into a ResultBuilder for registering result callbacks.
 */
package app.http

interface RequestHandler {
    fun handle(request: HttpRequest2): ResultBuilder<HttpRequest2>
}
