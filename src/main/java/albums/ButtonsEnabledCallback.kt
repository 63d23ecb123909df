package albums

import kotlin.Unit

/**
 * Sets the fragment's button bar enabled or disabled. The fragment's binding must exist when this
 * runs.
 */
class ButtonsEnabledCallback(
    private val fragment: AlbumsFragment
) : ((Boolean)->Unit) {
    override fun invoke(enabled: Boolean) {
        fragment.binding.buttons.setEnabledButtons(enabled)
    }
}
