/*
 * Response value exposing the status code, success flag and optional body through HttpResponse2.
 */
package app.http

import content.BodyContent

class HttpResponse(
    override val code: Int,
    headers: LinkedHashMap<String, String>,
    override val isSuccessful: Boolean,
    override val body: BodyContent?,
) : HttpResponse2
