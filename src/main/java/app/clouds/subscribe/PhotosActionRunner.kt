package app.clouds.subscribe

import app.subscription.SubscriptionUiEvent
import app.search2.SearchResultFragment
import yads.tq3

/**
 * clickTag selects how invokeService is cast. A mismatched pair throws ClassCastException when
 * invoked.
 */
class PhotosActionRunner(
    private val clickTag: Int,
    private val invokeService: Any,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (clickTag) {
            0 -> (invokeService as Function1<SubscriptionUiEvent, Unit>).invoke(SubscriptionUiEvent.AutoProlongClicked)
            1 -> tq3.a1(invokeService as tq3)
            else -> (invokeService as SearchResultFragment).run {
                // The metric is recorded before the photo-add popup opens.
                val metrica = this.metricaRepository
                metrica.photosSearchPhotos()
                this.profileRouter.openPhotoAddPopup(requireActivity(), 0L)
            }
        }
    }
}
