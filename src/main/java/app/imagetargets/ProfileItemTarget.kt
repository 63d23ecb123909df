/*
 * Puts the loaded bitmap into a profile widget as its avatar and drives its loading indicator: on
 * while preparing, off after data or error.
 */
package app.imagetargets

import android.graphics.Bitmap
import ru.dalmenix.search2.widgets.ProfileItemWidget

/**
 * Таргет, для аватарки виджета пользователя
 * @property profileWidget Ссылка на виджет
 */
class ProfileItemTarget(private val profileWidget: ProfileItemWidget) : ImageLoaderTarget() {

    /**
     * Clears the avatar before the new load finishes.
     */
    override fun setPrepare() {
        profileWidget.setAvatar(null)
        profileWidget.setIsLoading(true)
    }

    override fun setData(bitmap: Bitmap) {
        profileWidget.setAvatar(bitmap)
        profileWidget.setIsLoading(false)
    }

    override fun setError() {
        profileWidget.setAvatar(null)
        profileWidget.setIsLoading(false)
    }
}
