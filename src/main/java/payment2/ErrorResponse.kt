/*
 * ApiResponse that also carries optional title, description, link and error code strings.
 */
package payment2

class ErrorResponse(
    status: String,
    @JvmField
    val title: String?,
    @JvmField
    val description: String?,
    @JvmField
    val link: String?,
    @JvmField
    val errorCode: String?,
    code: Int
) : ApiResponse(status, code)
