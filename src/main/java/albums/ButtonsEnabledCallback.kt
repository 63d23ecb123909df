package albums

import kotlin.Unit

/**
 * Sets the fragment's add-album button enabled or disabled. The fragment's binding must exist when
 * this runs.
 */
class ButtonsEnabledCallback(
    private val fragment: AlbumsFragment
) : ((Boolean)->Unit) {
    override fun invoke(enabled: Boolean) {
        fragment.binding.addAlbumView.isEnabled = enabled
    }
}
