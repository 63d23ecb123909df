/*
 * Pairs a map of named fields with an OkHttp request body.
 */
package app.http

import okhttp3.RequestBody

class RequestParams(
    val fields: Map<String, Any>,
    val body: RequestBody
)
