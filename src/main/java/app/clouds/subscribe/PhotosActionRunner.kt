/*
 * Runs one of two actions, picked by clickTag, against invokeService, whose expected type depends
 * on the tag. With tag 0, invokeService is called as a SubscriptionUiEvent handler with
 * AutoProlongClicked. With any other tag it is used as a SearchResultFragment: a photo-search
 * metric is recorded, then the photo-add popup opens. The chosen branch's result is returned.
 */
package app.clouds.subscribe

import account.TransitionManager
import app.subscription.SubscriptionUiEvent
import app.search2.SearchResultFragment
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.MetricaRepository

class PhotosActionRunner(
    private val clickTag: Int,
    private val invokeService: Any,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (clickTag) {
            0 -> (invokeService as Function1<SubscriptionUiEvent, Unit>).invoke(SubscriptionUiEvent.AutoProlongClicked)
            else -> (invokeService as SearchResultFragment).run {
                // The metric is recorded before the photo-add popup opens; both services are the
                // ones the search screen holds.
                val metrica = ServiceLocator.getService(MetricaRepository::class.java)
                metrica.photosSearchPhotos()
                ServiceLocator.getService(TransitionManager::class.java).openPhotoAddPopup(requireActivity(), 0L)
            }
        }
    }
}
