/*
 * Holds the paging state and the event streams the auth activities screen observes, and sends page
 * requests. requestNextPage sets the loading flag, shows progress, takes the current page number
 * and advances it. It then hands a GetAuthActivitiesCommand to the repository client, with an
 * AuthActivitiesCallback bound to this model and that page.
 */
package app.profile.dialog

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetAuthActivitiesCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.search2.repositories.AuthActivitiesCallback
import ru.dalmenix.search2.repositories.AuthActivitiesRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository

class AuthActivitiesViewModel : ViewModel() {

    val authActivitiesRepo by ServiceDelegate(AuthActivitiesRepository::class.java)
    val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    val errorEvent = LiveEvent<TaborError>()
    val itemsEvent = LiveEvent<List<Any>>()
    val pagingEvent = LiveEvent<Pair<Int, AuthActivityData>>()
    val refreshEvent = LiveEvent<Nothing?>()
    val loadingState = LiveEvent<Boolean>()
    val progressState = LiveEvent<Boolean>()
    val logoutEvent = LiveEvent<AuthActivityData>()
    val clearEvent = LiveEvent<Nothing?>()
    val items = ArrayList<Any>()

    var initialLoadDone = false
    var page = 1
    var loading = false

    fun requestNextPage() {
        loading = true
        progressState.value = true
        val repo = authActivitiesRepo
        // Post-increment: when page is 1 the request asks for page 1 and page becomes 2, so the
        // next call asks for page 2.
        val requestedPage = page++
        val command = GetAuthActivitiesCommand(requestedPage, true, true)
        repo.client.request(repo, command, AuthActivitiesCallback(this, command, requestedPage))
    }
}
