package app.fetch.mapper

import mapping.MapperContext
import okhttp3.HttpUrl

class HttpUrlToStringMapper : Mapper<HttpUrl, String> {
    /**
     * Uses HttpUrl's own string form, so the result is never null.
     */
    override fun map(input: HttpUrl, context: MapperContext) = input.toString()
}
