package app.links

import android.app.Activity
import features.friends.RequestFilters
import features.friends.RequestFilterType
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// LinkAction - действие ссылки. Содержит код, который выполняется для конкретной ссылки или маски ссылок
class OutgoingRequestsLink(
    private val router: DeepLinkRouter,
    private val activity: Activity, // активити для показа следующего экрана
    private val profileKey: String
) : LinkAction {

    /**
     * Link arguments are ignored; the screen depends only on the outgoing-requests filter built
     * for profileKey.
     */
    override fun execute(args: LinkArgumentList) {
        val requestFilters = RequestFilters.create(RequestFilterType.OutgoingRequests, profileKey)
        router.navigator.openScreen(activity, requestFilters)
    }
}
