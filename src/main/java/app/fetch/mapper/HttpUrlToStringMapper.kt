/*
 * Coil mapper turning an OkHttp HttpUrl into its string form.
 */
package app.fetch.mapper

import coil.map.Mapper
import coil.request.Options
import okhttp3.HttpUrl

class HttpUrlToStringMapper : Mapper<HttpUrl, String> {
    override fun map(input: HttpUrl, context: Options) = input.toString()
}
