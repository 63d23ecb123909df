/*
 * StatusResponse that adds an optional threeDsStatus string.
 */
package payment2

open class ThreeDsResponse(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    @JvmField
    val threeDsStatus: String?
) : StatusResponse(status, statusCode, statusDesc)
