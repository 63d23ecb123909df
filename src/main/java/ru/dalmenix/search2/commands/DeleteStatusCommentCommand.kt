/*
 * Builds a DELETE request that removes comment id from the comments of status statusId, owned by
 * profileId, with the type fixed to status_user. The optional complaint flag travels as a query
 * parameter. The response is not read.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteStatusCommentCommand(val profileId: Long, val statusId: Long, val id: Long, val complaint: Boolean?) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest =
        TaborHttpRequest().apply {
            method = "DELETE"
            path = "/comments/$statusId"
            setQueryParameter("comment_id", id.toString())
            setQueryParameter("status_user_id", profileId.toString())
            setQueryParameter("type", "status_user")
            // A null complaint leaves the parameter out entirely, so the server never receives a
            // false it was not given.
            if (complaint != null) {
                setQueryParameter("complaint", if (complaint) "true" else "false")
            }
        }

    /**
     * Empty body: nothing in the response is checked, so any reply the caller passes in counts as
     * done.
     */
    override fun parseResponse(response: TaborHttpResponse?) {
    }
}
