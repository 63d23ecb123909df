package app.chat.photos

import java.net.URI

object PhotoUrlHelper {
    /**
     * Matches a size suffix just before the file extension: /mphotos/a/b_200x300.jpg becomes
     * /mphotos/a/b.jpg.
     */
    private val photoSuffixRegex = Regex("""_\d+x\d+(?=\.[^/.]+$)""")

    /**
     * Возвращает путь фотографии без размерного суффикса.
     * Null возвращается, если строка не является HTTP(S) URL с путём /mphotos/ или /support_dialog_photos/.
     */
    fun extractPhotoPath(url: String): String? {
        return try {
            val uri = URI(url)
            val path = uri.rawPath
            val scheme = uri.scheme?.lowercase()

            // URLs with user info are rejected, so only plain host URLs under the two photo
            // prefixes pass.
            if (
                scheme !in listOf("http", "https") ||
                uri.host.isNullOrBlank() ||
                uri.rawUserInfo != null ||
                path == null ||
                (!path.startsWith("/mphotos/") && !path.startsWith("/support_dialog_photos/"))
            ) {
                return null
            }

            path.replace(photoSuffixRegex, "")
        } catch (_: Exception) {
            // Parse errors give null instead of throwing.
            null
        }
    }
}
