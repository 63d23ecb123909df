/*
 * Exposes the body encoder that goes with a request's encoding.
 */
package app.http

interface Encoding {
    val encoder: BodyEncoder
}
