package app.links

import android.app.Activity
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

// LinkAction - действие ссылки. Содержит код, который выполняется для конкретной ссылки или маски ссылок
class OutgoingRequestsLink(
    private val router: DeepLinkRouter,
    private val activity: Activity, // активити для показа следующего экрана
    private val profileKey: String
) : LinkAction {

    /**
     * Link arguments and profileKey are ignored; opens the list of outgoing friend requests.
     */
    override fun execute(args: LinkArgumentList) {
        router.navigator.openOutFriends(activity)
    }
}
