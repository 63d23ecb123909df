package cardbinding

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.feed.post.PostType
/**
 * Type 0: refreshes the cards of a [CardsListFragment]
 * Type 1: hands a [TaborError] to the error handler of an [ApplicationActivity]
 * Other types: opens the screen for the chosen [PostType] in a [SelectPostTypeActivity]
 */
class FragmentEventObserver(val type: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (type) {
            // For type 0 the event value is ignored and the cards are read again from the view
            // model.
            0 -> (target as CardsListFragment).updateCards()
            1 -> {
                val activity = target as ApplicationActivity
                // A null event is passed on as a null error.
                activity.errorHandler.handleError(activity, event as TaborError?)
            }
            else -> {
                val activity = target as SelectPostTypeActivity
                // Every type other than 0 and 1 casts the target to SelectPostTypeActivity. A null
                // event or any other post type does nothing.
                when (event as PostType?) {
                    PostType.TEXT -> activity.createTextPost()
                    PostType.PHOTO -> activity.createPhotoPost()
                    else -> {}
                }
            }
        }
    }
}
