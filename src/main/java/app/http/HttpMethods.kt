/*
 * Names the HTTP methods treated as idempotent; lookups are case-sensitive, so "get" is not found.
 */
package app.http

object HttpMethods {
    val idempotentMethods: Set<String> = setOf("GET", "HEAD", "DELETE")
}
