package app.fetch.mapper

import android.net.Uri
import mapping.MapperContext

class StringToUriMapper : Mapper<String, Uri> {
    /**
     * Uri.parse does not validate, so every string yields a Uri.
     */
    override fun map(input: String, context: MapperContext): Uri = Uri.parse(input)
}
