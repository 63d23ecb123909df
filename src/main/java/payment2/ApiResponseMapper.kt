/*
 * Copies an ApiResponse's status and code into a SimpleEntry.
 */
package payment2

internal object ApiResponseMapper : Function1<ApiResponse, SimpleEntry> {

    override fun invoke(response: ApiResponse): SimpleEntry {
        return SimpleEntry(response.status, response.code)
    }
}
