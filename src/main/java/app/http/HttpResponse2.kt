/*
 * Read-only view of a response's status code, success flag and optional body.
 */
package app.http

interface HttpResponse2 {
    fun code(): Int
    fun isSuccessful(): Boolean
    fun body(): content.ResponseContent?
}
