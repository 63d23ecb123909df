/*
 * Response carrying one CardInfo alongside the common status and code.
 */
package payment2

class UserCard(
    status: String,
    code: Int,
    val card: CardInfo,
) : ApiResponse(status, code)
