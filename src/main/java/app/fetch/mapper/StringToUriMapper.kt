package app.fetch.mapper

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Coil mapper that parses every input string as a Uri.
 */
class StringToUriMapper : Mapper<String, Uri> {
    override fun map(input: String, context: Options): Uri = Uri.parse(input)
}
