/*
 * An API response with only status and code and no payload fields.
 */
package payment2

class SimpleEntry(status: String, code: Int) : ApiResponse(status, code)
